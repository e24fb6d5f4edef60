#!/usr/bin/env python3
"""Copies the source files that sources.txt names into a staging folder that the build compiles.

usage: stage_sources.py --list sources.txt --src src/main/java --out DIR

sources.txt: one Ant pattern a line, relative to --src ('**' any folders, '*' any part of a name,
'?' one character, a pattern ending in '/' means everything below it); a line starting with '-'
leaves the files it matches out; '#' starts a comment.
"""
import argparse, os, re, shutil, sys

def ant_regex(pat):
    if pat.endswith('/'):
        pat += '**'
    out, i = '', 0
    while i < len(pat):
        if pat.startswith('**/', i):
            out += '(?:.*/)?'; i += 3
        elif pat.startswith('**', i):
            out += '.*'; i += 2
        elif pat[i] == '*':
            out += '[^/]*'; i += 1
        elif pat[i] == '?':
            out += '[^/]'; i += 1
        else:
            out += re.escape(pat[i]); i += 1
    return re.compile(out + '$')

ap = argparse.ArgumentParser()
ap.add_argument('--list', required=True); ap.add_argument('--src', required=True); ap.add_argument('--out', required=True)
a = ap.parse_args()

inc, exc = [], []
for line in open(a.list, encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if not line:
        continue
    (exc if line.startswith('-') else inc).append(ant_regex(line.lstrip('-').strip()))

files = []
for root, _, names in os.walk(a.src):
    for n in names:
        if n.endswith(('.kt', '.java')):
            rel = os.path.relpath(os.path.join(root, n), a.src).replace(os.sep, '/')
            if any(r.match(rel) for r in inc) and not any(r.match(rel) for r in exc):
                files.append(rel)

shutil.rmtree(a.out, ignore_errors=True)
for rel in files:
    dest = os.path.join(a.out, rel)
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    shutil.copyfile(os.path.join(a.src, rel), dest)
os.makedirs(a.out, exist_ok=True)
print(f'stage_sources: {len(files)} files staged in {a.out}')
