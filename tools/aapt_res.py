#!/usr/bin/env python3
"""Prepare AAR resources for Debian's aapt (v1) and run it.

usage: aapt_res.py --aars DIR --work DIR --manifest FILE --res DIR[,DIR...] --gen DIR --apk FILE
                   --framework APK [--extra-packages a.b:c.d] [--aapt aapt]

* extracts res/ + AndroidManifest.xml of every *.aar in --aars into --work/<name>/
* rewrites aapt2-only syntax that aapt v1 rejects:
    <id name="x"/>                      -> <item type="id" name="x"/>
    <attr name="android:x" format=".."> -> <attr name="android:x">   (re-declaring a framework attr)
    "@id/x" in layouts etc.             -> "@+id/x"  (aapt v1 cannot forward-reference ids)
    <macro name="m">V</macro> / @macro/m -> V inlined, macro removed
    <dimen name="x">30%</dimen>         -> <item name="x" type="dimen">30%</item>
* --max-sdk N drops library res dirs qualified -vM with M > N (values-v31 with @android:color/system_* ...)
* runs: aapt package -f -m --auto-add-overlay --no-version-vectors -M manifest -S appres... -S libres...
        -I framework -J gen --extra-packages <app extra packages>:<every AAR's package> -F apk
"""
import argparse, os, re, shutil, subprocess, sys, zipfile, glob

ap = argparse.ArgumentParser()
ap.add_argument('--aars', required=True); ap.add_argument('--work', required=True)
ap.add_argument('--manifest', required=True); ap.add_argument('--res', required=True)
ap.add_argument('--gen', required=True); ap.add_argument('--apk', required=True)
ap.add_argument('--framework', required=True); ap.add_argument('--extra-packages', default='')
ap.add_argument('--assets', default=None)
ap.add_argument('--aapt', default='aapt')
ap.add_argument('--max-sdk', type=int, default=0, help='drop library res dirs qualified -vNN with NN > this (the framework API level)')
ap.add_argument('--same-res', default='', help='AARs (name prefixes, comma-separated) whose res is another AAR\'s under the same names '
                '(exoplayer-ui and its fork media3-ui): their res is left out, their R package still made')
a = ap.parse_args()

shutil.rmtree(a.work, ignore_errors=True); os.makedirs(a.work)
libs = []   # (name, resdir, package)
for aar in sorted(glob.glob(os.path.join(a.aars, '*.aar'))):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(a.work, name)
    with zipfile.ZipFile(aar) as z:
        members = [m for m in z.namelist() if m.startswith('res/') or m == 'AndroidManifest.xml']
        z.extractall(dest, members)
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    res = os.path.join(dest, 'res')
    same = any(name.startswith(p) for p in a.same_res.split(',') if p)
    libs.append((name, res if os.path.isdir(res) and os.listdir(res) and not same else None, pkg))

QUAL_V = re.compile(r'-v(\d+)$')
pruned = 0
if a.max_sdk:
    for _, res, _ in libs:
        if not res: continue
        for dn in os.listdir(res):
            m = QUAL_V.search(dn)
            if m and int(m.group(1)) > a.max_sdk:
                shutil.rmtree(os.path.join(res, dn)); pruned += 1

ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID2_RE = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')
ATTR_RE1 = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"')
ATTR_RE2 = re.compile(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"')
FRAC_RE = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>')
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)

# pass 1: collect macros from all libraries (a macro may be used in another library)
macros = {}
for _, res, _ in libs:
    if not res: continue
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in MACRO_RE.finditer(open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
def expand(v, depth=0):
    while '@macro/' in v and depth < 10:
        v = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], v); depth += 1
    return v
MACRO_USE = re.compile(r'@macro/([A-Za-z0-9_.]+)')

changed = 0
for _, res, _ in libs:
    if not res: continue
    for root, _, files in os.walk(res):
        isvalues = os.path.basename(root).startswith('values')
        for fn in files:
            if not fn.endswith('.xml'): continue
            p = os.path.join(root, fn)
            s = open(p, encoding='utf-8').read(); o = s
            if isvalues:
                s = MACRO_RE.sub('', s)
                s = ID_RE.sub(r'<item type="id" name="\1"/>', s)
                s = ID2_RE.sub(r'<item type="id" name="\1"/>', s)
                s = ATTR_RE1.sub(r'<attr name="\1"', s)
                s = ATTR_RE2.sub(r'<attr name="\1"', s)
                s = FRAC_RE.sub(r'<item name="\1" type="dimen">\2</item>', s)
            else:
                s = s.replace('"@id/', '"@+id/')
            if '@macro/' in s:
                s = MACRO_USE.sub(lambda m: expand(macros[m.group(1)]), s)
            if s != o:
                open(p, 'w', encoding='utf-8').write(s); changed += 1
print(f'aapt_res: {len(libs)} AARs, {sum(1 for l in libs if l[1])} with res, {len(macros)} macros inlined, {changed} files rewritten, {pruned} dirs above v{a.max_sdk} dropped')

pkgs = [p for p in a.extra_packages.replace(',', ':').split(':') if p]
for _, _, pkg in libs:
    if pkg not in pkgs: pkgs.append(pkg)
shutil.rmtree(a.gen, ignore_errors=True); os.makedirs(a.gen, exist_ok=True); os.makedirs(os.path.dirname(os.path.abspath(a.apk)), exist_ok=True)
cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', a.manifest, '-I', a.framework, '-J', a.gen, '-F', a.apk]
for r in a.res.split(','):
    cmd += ['-S', r]
for _, res, _ in reversed(libs) if False else libs:
    if res: cmd += ['-S', res]
if a.assets and os.path.isdir(a.assets): cmd += ['-A', a.assets]
if pkgs: cmd += ['--extra-packages', ':'.join(pkgs)]
with open(os.path.join(a.work, 'aapt-command.txt'), 'w') as f: f.write(' '.join(cmd) + '\n')
r = subprocess.run(cmd)
if r.returncode != 0:
    sys.exit(r.returncode)

# aapt v1 writes the whole table into every package's R (some 200 packages, ~1 GB of Java). Keep it
# once, in the app's R, whose type classes are opened for subclassing; every other package's R
# type extends the app's, so each id is one inherited constant (same values, as aapt gave them).
app_pkg = re.search(r'package="([^"]+)"', open(a.manifest, encoding='utf-8').read()).group(1)
app_r = os.path.join(a.gen, *app_pkg.split('.'), 'R.java')
src = open(app_r, encoding='utf-8').read()
types = re.findall(r'^    public static final class (\w+) \{', src, re.M)
open(app_r, 'w', encoding='utf-8').write(re.sub(r'^    public static final class (\w+) \{', r'    public static class \1 {', src, flags=re.M))
slim = 0
for root, _, names in os.walk(a.gen):
    for n in names:
        p = os.path.join(root, n)
        if n != 'R.java' or os.path.samefile(p, app_r):
            continue
        pkg = os.path.relpath(root, a.gen).replace(os.sep, '.')
        body = ''.join(f'    public static final class {t} extends {app_pkg}.R.{t} {{}}\n' for t in types)
        open(p, 'w', encoding='utf-8').write(f'/* generated by tools/aapt_res.py: the ids of {app_pkg}.R */\npackage {pkg};\n\n'
                                             f'public final class R {{\n{body}}}\n')
        slim += 1
print(f'aapt_res: {slim} R classes extend {app_pkg}.R')
