#!/bin/bash
# Android resource step for a Maven build (run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied the AARs to target/aars/{main,test}).
#  1. unzip every AAR; classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. copy + sanitise library res/ for aapt1 (API-29 framework, no aapt2-only syntax)
#  3. generate res/values/public.xml (+ ids) from the checked-in app R.java so aapt1 keeps the ids of
#     the resources the app has, and the view binding classes from the app's layouts
#  4. aapt1: resource APK (-F) + one full R.java (-J --custom-package aaptgen.full)
#  5. check aapt's ids == checked-in R ids (of the resources the app has); write a stub R per library package (inner classes extend
#     aaptgen.full.R.*), javac them into target/classes
#  6. write com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=$(realpath "${1:-.}"); T=$(realpath -m "${2:-$BASE/target}")
APP_PKG=${APP_PKG:-$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found (apt-get install aapt android-framework-res)"; exit 1; }
W=$T/android; rm -rf "$W"; mkdir -p "$W/aar" "$W/gen" "$W/app-res" "$T/classes" "$T/test-classes" "$T/generated-test-resources/com/android/tools"

SARGS=(); PKGS=()
unpack() { # $1 aar, $2 classes destination
  local a=$1 dest=$2 n d pkg
  n=$(basename "$a" .aar); d=$W/aar/$n; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "$d/res"); fi
  [ -n "$pkg" ] && PKGS+=("$pkg")
  return 0
}
shopt -s nullglob
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"; done

# --- sanitise library resources for aapt1 + API-29 framework-res ---
for r in "$W"/aar/*/res/*-v*; do   # drop qualifier dirs for API > 29 (e.g. values-v31 -> @android:color/system_*)
  v=$(basename "$r" | grep -oE -- '-v[0-9]+' | tail -1 | tr -dc 0-9 || true)
  if [ -n "$v" ] && [ "$v" -gt 29 ]; then rm -rf "$r"; fi
done
for f in "$W"/aar/*/res/values*/*.xml; do
  sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g;
    s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g;
    s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g;
    s#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$f"
done
for f in "$W"/aar/*/res/layout*/*.xml; do sed -i 's#"@id/#"@+id/#g' "$f"; done   # aapt1: no forward @id refs

# --- app res + public.xml generated from the checked-in R.java ---
cp -r "$BASE/src/main/res/." "$W/app-res/"
APP_R=$BASE/src/main/java/${APP_PKG//.//}/R.java
if [ -f "$APP_R" ]; then
  mkdir -p "$W/app-res/values"
  python3 - "$APP_R" "$W/app-res" "$W/app-res/values" <<'PY'
import re, sys, os, glob
rjava, resdir, outdir = sys.argv[1:4]
src = open(rjava).read()
fields = []   # (type, field, id)
for m in re.finditer(r'static final class (\w+) \{(.*?)\n    \}', src, re.S):
    t = m.group(1)
    if t == 'styleable': continue
    for f in re.finditer(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', m.group(2)):
        fields.append((t, f.group(1), int(f.group(2), 0)))
# real resource names (style "Theme.Proto" -> field Theme_Proto)
names = {}
for x in glob.glob(os.path.join(resdir, 'values*', '*.xml')):
    for tag, n in re.findall(r'<(style|attr|declare-styleable)\s[^>]*?name="([^"]+)"', open(x).read()):
        names[('style' if tag == 'style' else 'attr', n.replace('.', '_'))] = n
# resources the app defines: files res/<type>[-qualifiers]/<name>.<ext>, and values entries
have = set()
for d in os.listdir(resdir):
    t = d.split('-')[0]
    for x in os.listdir(os.path.join(resdir, d)):
        if t != 'values':
            have.add((t, x.split('.')[0]))
        else:
            for tag, ty, n in re.findall(r'<(\w+)\s[^>]*?(?:type="(\w+)"\s[^>]*?)?name="([^"]+)"', open(os.path.join(resdir, d, x)).read()):
                have.add((ty or {'string-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag), n.replace('.', '_')))
pub, ids = [], []
# aapt1 needs attr at type id 0x01 (ResourceTable::assignResourceIds: "First type is not attr!"), so what
# R.java puts there (R.anim) can't keep its id; no code uses R.anim. R's names the app has no resource for
# are not pinned either: no code inflates them.
fields = [(t, f, i) for t, f, i in fields if t == 'id' or ((i >> 16) & 0xff != 1 and (t, f) in have)]
open(os.path.join(resdir, '..', 'pinned.txt'), 'w').write(''.join(f'{t} {f}\n' for t, f, i in fields))
for t, f, i in fields:
    n = names.get((t, f), f)
    pub.append(f'    <public type="{t}" name="{n}" id="0x{i:08x}"/>')
    if t == 'id': ids.append(f'    <item type="id" name="{n}"/>')
open(os.path.join(outdir, 'public.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(pub) + '\n</resources>\n')
open(os.path.join(outdir, 'zz_public_ids.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(ids) + '\n</resources>\n')
print(f'public.xml: {len(pub)} fixed ids from {rjava}')
PY
fi

# --- view binding: one class per app layout, a field per view with an id (as the Android build does) ---
python3 - "$BASE/src/main/res/layout" "$T/generated-sources/viewbinding" "$APP_PKG" <<'PY'
import os, re, sys, xml.etree.ElementTree as ET
src, out, pkg = sys.argv[1:4]
A = '{http://schemas.android.com/apk/res/android}'
def cls(tag):
    if '.' in tag: return tag
    return ('android.webkit.' if tag == 'WebView' else 'android.view.' if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView') else 'android.widget.') + tag
d = os.path.join(out, *pkg.split('.'), 'databinding'); os.makedirs(d, exist_ok=True)
for f in sorted(os.listdir(src) if os.path.isdir(src) else []):
    layout = f[:-4]; name = ''.join(w[:1].upper() + w[1:] for w in layout.split('_')) + 'Binding'
    root = ET.parse(os.path.join(src, f)).getroot()
    views = [(re.sub(r'_(\w)', lambda m: m.group(1).upper(), e.get(A + 'id').split('/')[-1]), cls(e.tag), e.get(A + 'id').split('/')[-1]) for e in root.iter() if e.get(A + 'id')]
    rt = cls(root.tag)
    fields = ''.join(f'  public final {t} {n};\n' for n, t, i in views)
    args = ''.join(f', ({t}) rootView.findViewById(R.id.{i})' for n, t, i in views)
    params = ''.join(f', {t} {n}' for n, t, i in views)
    sets = ''.join(f'    this.{n} = {n};\n' for n, t, i in views)
    open(os.path.join(d, name + '.java'), 'w').write(f"""// Generated by build-res.sh from res/layout/{f}
package {pkg}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import {pkg}.R;

public final class {name} implements androidx.viewbinding.ViewBinding {{
  private final {rt} rootView;
{fields}
  private {name}({rt} rootView{params}) {{
    this.rootView = rootView;
{sets}  }}

  @Override
  public {rt} getRoot() {{ return rootView; }}

  public static {name} inflate(LayoutInflater inflater) {{ return inflate(inflater, null, false); }}

  public static {name} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
    View root = inflater.inflate(R.layout.{layout}, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }}

  public static {name} bind(View rootView) {{
    return new {name}(({rt}) rootView{args});
  }}
}}
""")
print(f'view binding: {len(os.listdir(d))} classes')
PY

# one full R (package $RPKG) from aapt; every library package gets a stub R whose inner classes
# extend it (the JVM resolves getstatic through superclasses): ~1 s instead of ~15 s for 50 full copies
RPKG=aaptgen.full
LIBPKGS=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" || true)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$W/app-res" "${SARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -F "$W/resources.ap_" -J "$W/gen" --custom-package "$RPKG" > "$W/aapt.log" 2>&1 \
  || { set +x; cat "$W/aapt.log"; exit 1; }
{ set +x; } 2>/dev/null
FULL_R=$W/gen/${RPKG//.//}/R.java

# --- verify the checked-in ids, write library R stubs, compile ---
python3 - "$FULL_R" "$APP_R" "$W/gen" "$BASE/src/main/java" $LIBPKGS <<'PY'
import re, sys, os
full, app_r, gen, srcdir, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]
def ids(text):
    d = {}
    for m in re.finditer(r'static final class (\w+) \{(.*?)\n    \}', text, re.S):
        for f in re.finditer(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', m.group(2)):
            d[(m.group(1), f.group(1))] = int(f.group(2), 0)
    return d
text = open(full).read()
if os.path.exists(app_r):
    pinned = {tuple(l.split()) for l in open(os.path.join(gen, '..', 'pinned.txt'))}
    want, got = {k: v for k, v in ids(open(app_r).read()).items() if k in pinned}, ids(text)
    bad = [(k, hex(v), hex(got[k]) if k in got else 'missing') for k, v in want.items() if got.get(k) != v]
    if bad:
        sys.exit(f'ID MISMATCH (checked-in R vs aapt): {bad}')
    print(f'ids ok: all {len(want)} pinned R ids equal aapt ids')
inner = re.findall(r'public static final class (\w+) \{', text)
open(full, 'w').write(text.replace('public static final class', 'public static class'))
n = 0
for pkg in libs:
    rel = pkg.replace('.', '/') + '/R.java'
    if os.path.exists(os.path.join(srcdir, rel)):
        print('R checked in, no stub:', pkg); continue
    os.makedirs(os.path.join(gen, os.path.dirname(rel)), exist_ok=True)
    body = ''.join(f'    public static final class {c} extends aaptgen.full.R.{c} {{ private {c}() {{}} }}\n' for c in inner)
    open(os.path.join(gen, rel), 'w').write(f'package {pkg};\n\npublic final class R {{\n    private R() {{}}\n{body}}}\n'); n += 1
print(f'{n} library R stubs')
PY
find "$W/gen" -name R.java > "$W/rfiles.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$W/rfiles.txt"

# --- Robolectric binary-resources config ---
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$W/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
EOF
echo "android res: $(wc -l < "$W/rfiles.txt") library R classes, $(ls "$T"/aars/main/*.aar | wc -l) main AARs, apk $(stat -c %s "$W/resources.ap_") bytes"
