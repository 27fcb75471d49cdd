#!/usr/bin/env python3
# Diffs every R.<type>.<name> that the Java sources use against the generated R.java.
import re, os, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from javaparse import strip_comments
ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
src = ROOT + '/src/main/java'
rj = ROOT + '/target/generated-sources/r/com/meldalin/R.java'
used = set()
pat = re.compile(r'(?<![\w.])(?:com\.meldalin\.)?R\.([a-z]+)\.(\w+)')
for d, _, fs in [w for root in (src, ROOT + '/stubs') for w in os.walk(root)]:
    for f in fs:
        if f.endswith('.java'):
            t = strip_comments(open(os.path.join(d, f), encoding='utf-8', errors='replace').read())
            for m in pat.finditer(t):
                used.add((m.group(1), m.group(2)))
have = set()
cur = None
for line in open(rj):
    m = re.match(r'\s*public static (?:final )?class (\w+)', line)
    if m:
        cur = m.group(1); continue
    m = re.match(r'\s*public static (?:final )?int(?:\[\])? (\w+)\s*=', line)
    if m and cur:
        have.add((cur, m.group(1)))
missing = sorted(used - have)
for t, n in missing:
    print('missing R.%s.%s' % (t, n))
print('used %d, missing %d' % (len(used), len(missing)))
sys.exit(1 if missing else 0)
