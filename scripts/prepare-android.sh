#!/usr/bin/env bash
# Build step run by Maven (generate-sources): what Gradle's Android plugin would do.
#  1. lays the sources named in sources.list into target/build-src (links), so the build names what it compiles;
#  2. unpacks each AAR's classes onto the class path (test-only AARs into target/test-classes);
#  3. runs Debian's aapt over src/main/res and each AAR's res: R.java for every R package, and a resource apk.
set -euo pipefail
APP_PACKAGE="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. sources.list and sources.d/*.list: one path or glob a line, relative to the project; "-" before one leaves it out.
rm -rf "$T/build-src"; mkdir -p "$T/build-src"
cd "$BASE"
shopt -s nullglob; lists=(sources.list sources.d/*.list)
mapfile -t wanted < <(cat "${lists[@]}" | grep -v '^\s*#' | grep -v '^\s*$' | grep -v '^-' || true)
mapfile -t unwanted < <(cat "${lists[@]}" | grep '^-' | sed 's/^-//' || true)
for pattern in "${wanted[@]}"; do
  for f in $(find $pattern -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null); do
    skip=0
    for u in "${unwanted[@]}"; do [[ "$f" == $u ]] && skip=1 && break; done
    [ $skip = 1 ] && continue
    rel="${f#src/main/java/}"
    mkdir -p "$T/build-src/$(dirname "$rel")"
    ln -sf "$BASE/$f" "$T/build-src/$rel"
  done
done
echo "prepare-android: $(find "$T/build-src" -type l | wc -l) source files named by sources.list"

# 2. AARs
U="$T/aar/unpacked"; mkdir -p "$U" "$T/classes" "$T/test-classes"
packages=()
res_dirs=()
aar_assets=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  name="$(basename "$aar" .aar)"
  scope=main; [[ "$aar" == */test/* ]] && { [ -f "$T/aar/main/$name.aar" ] && continue; scope=test; }
  d="$U/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$aar")
    bash "$BASE/scripts/fix-aar-res.sh" "$d"
    touch "$d/.done"
  fi
  out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$out" && unzip -qo "$jar"); fi
  done
  rm -f "$out"/module-info.class "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
  [ $scope = test ] && continue
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_dirs+=(-S "$d/res")
  [ -d "$d/assets" ] && aar_assets+=("$d/assets")
done

# 3. aapt
APP_R_PACKAGES="com.miralio.shopify com.garrilor com.miralio.core com.miralio.user com.miralio.faq com.miralio.iptv \
com.miralio.calendly com.miralio.sendbird com.sendbird.uikit com.miralio.rss"
extra="$(printf '%s\n' $APP_R_PACKAGES "${packages[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd:)"
GEN="$T/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
# The app's assets and each AAR's (e.g. libphonenumber-android's metadata), merged as Gradle would.
A="$T/merged-assets"; rm -rf "$A"; mkdir -p "$A"
for a in "$BASE/src/main/assets" "${aar_assets[@]}"; do [ -d "$a" ] && cp -rn "$a/." "$A/"; done
assets=(-A "$A")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
# core >= 1.7 reads android:lStar (API 31), which the API 29 framework lacks: alias it to core's own attr.
for r in $(grep -rl 'ColorStateListItem_lStar' "$GEN"); do
  sed -i 's/^\(\s*\)public static \(final \)\?int ColorStateListItem_lStar\s*=\s*\([0-9x]*\);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/' "$r"
done
echo "prepare-android: R for $(find "$GEN" -name R.java | wc -l) packages"
