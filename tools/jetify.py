#!/usr/bin/env python3
"""jetify.py JETIFIER_CORE_JAR CLASSES_DIR PREFIX... : what Gradle's Jetifier does for a library that was
built against the old support library: rewrites the support-library class names in the class files under
CLASSES_DIR/PREFIX to their androidx names, with the type map of Jetifier's own jetifier-core jar."""
import json, os, re, struct, sys, zipfile

jar, classes, prefixes = sys.argv[1], sys.argv[2], sys.argv[3:]
text = zipfile.ZipFile(jar).read('default.generated.config').decode('utf-8')
types = json.loads('\n'.join(l for l in text.splitlines() if not l.strip().startswith('#')))['map']['types']
name = re.compile(r'android/support/[A-Za-z0-9_/$]+')


def new_name(m):
    old = m.group(0)
    outer, _, inner = old.partition('$')
    if outer not in types:
        return old
    return types[outer] + ('$' + inner if inner else '')


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k = [data[:10]], 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            value = data[i + 3:i + 3 + length]
            if b'android/support/' in value:
                value = name.sub(new_name, value.decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(value)) + value)
            i += 3 + length
        else:
            size = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 3: 5, 4: 5, 9: 5, 10: 5, 11: 5, 12: 5, 17: 5, 18: 5, 5: 9, 6: 9}[tag]
            out.append(data[i:i + size])
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    out.append(data[i:])
    return b''.join(out)


changed = 0
for prefix in prefixes:
    for folder, _, files in os.walk(os.path.join(classes, prefix)):
        for f in files:
            if f.endswith('.class'):
                path = os.path.join(folder, f)
                data = open(path, 'rb').read()
                new = rewrite(data)
                if new != data:
                    open(path, 'wb').write(new)
                    changed += 1
print('jetify: %d class files rewritten to androidx names' % changed)
