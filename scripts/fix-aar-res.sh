#!/usr/bin/env bash
# Rewrites aapt2-era syntax in an unpacked AAR's res/ so that Debian's aapt (v1, API 29 framework) accepts it.
set -euo pipefail
d="$1"
[ -d "$d/res" ] || exit 0
python3 - "$d/res" <<'EOF'
import os, re, sys
res = sys.argv[1]
for root, _, files in os.walk(res):
    for f in files:
        if not f.endswith('.xml') or not os.path.basename(root).startswith('values'):
            continue
        p = os.path.join(root, f)
        s = open(p, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', t)
        # re-declared framework attrs must not carry a format
        t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
        t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
        # android:lStar is API 31: the API 29 framework lacks it
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', t)
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
# ids referenced as @id/x (also before their @+id in the same file) must be declared for aapt v1
declared, used = set(), set()
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith('.xml'):
            s = open(os.path.join(root, f), encoding='utf-8').read()
            declared |= set(re.findall(r'<item[^>]*type="id"[^>]*name="([\w.]+)"', s))
            declared |= set(re.findall(r'<item[^>]*name="([\w.]+)"[^>]*type="id"', s))
            used |= set(re.findall(r'"@id/([\w.]+)"', s))
missing = sorted(used - declared)
if missing:
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    with open(os.path.join(res, 'values', 'aapt1-ids.xml'), 'w') as out:
        out.write('<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % m for m in missing) + '</resources>\n')
EOF
# color state lists that name android:lStar
grep -rl 'android:lStar' "$d/res" 2>/dev/null | xargs -r sed -i 's/android:lStar="[^"]*"//g' || true
