#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR (direct and transitive) to target/aar-files/.
#  0. unpacks each AAR to target/aar/<groupId.artifactId-version>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, so javac and surefire see them;
#  2. links the app's res/ and every AAR's res/ with Debian's aapt against API-29 framework-res.apk:
#     R.java for the app package and for every library package -> target/generated-sources/r,
#     compiled resources + manifest -> target/resources.ap_;
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=$(mkdir -p "${2:-$BASE/target}" && cd "${2:-$BASE/target}" && pwd)
AARS="$T/aar"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
GEN="$T/generated-sources/r"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$GEN" "$T/test-classes/com/android/tools"

# 0. unpack the AARs (Maven's archivers don't know the aar type)
shopt -s nullglob
rm -rf "$AARS" && mkdir -p "$AARS"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; unzip -qo "$f" -d "$AARS/$n"
done
# resources qualified for API 30 and up cannot link against API-29 framework-res: drop those folders
find "$AARS" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
# AARs' values files are written for aapt2; rewrite three aapt2-only forms that aapt (1) rejects:
#   <id name="x"/>                      -> <item type="id" name="x"/>
#   <attr format="f" name="android:y"/> -> <attr name="android:y"/>   (a format on a framework attr)
#   <dimen name="x">30%</dimen>          -> <item name="x" type="dimen" format="fraction">30%</item>
for f in "$AARS"/*/res/values*/*.xml; do
  perl -0pi -e 's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
                s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]*")}{<attr$1$2}g;
                s{<attr\b([^>]*?\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{<attr$1}g;
                s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g' "$f"
done

# 1. classes of every AAR
for d in "$AARS"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    (cd "$T/classes" && unzip -qo "$j")
  done
done

# 2. resources: app first (it wins), then the AARs; R classes for every AAR package with resources
res_args=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AARS"/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then res_args+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ] || [ -d "${d}res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# aapt (1) does not see an @id/x that is declared (@+id/x) further down or in another file: declare every
# @+id of the app and the AARs up front in a generated values file, given last (lowest priority)
IDS="$T/aapt-ids/res/values"; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for r in "${res_args[@]}"; do [ "$r" = -S ] || grep -rhoE '@\+id/[A-Za-z0-9_]+' --include='*.xml' "$r" || true; done \
    | sed 's|@+id/||' | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'; } > "$IDS/ids.xml"
res_args+=(-S "$T/aapt-ids/res")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"

# 3. where Robolectric finds the app's manifest and compiled resources
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-res: $(find "$GEN" -name R.java | wc -l) R.java files, resources in $T/resources.ap_"
