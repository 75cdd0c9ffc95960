#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# copied every resolved .aar to target/aar/main (compile+runtime scope) and target/aar/all (incl. test scope).
#   build-res.sh <basedir> <build dir> <app package>
# Produces:
#   target/generated-sources/r/**/R.java     app R + one R per AAR package that uses R (aapt --extra-packages)
#   target/app.ap_                            binary resources + compiled manifest (Robolectric android_resource_apk)
#   target/classes/                           classes.jar (+ libs/*.jar) of all main AARs, extracted
#   target/test-classes/                      classes.jar of test-only AARs (androidx.test:monitor, ...)
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2; PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
U=$T/aar/unpacked
rm -rf "$U" "$GEN" "$T/app-res" "$T/assets"
mkdir -p "$U" "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/assets"

# aapt (Android 10, v1) cannot digest some aapt2-era resource syntax: normalise copies of the res dirs
normalise() {  # $1 = res dir
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
  # aapt v1 cannot forward-reference ids: @id/x -> @+id/x outside values/
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

cp -r "$BASE/src/main/res" "$T/app-res"; normalise "$T/app-res"
# aapt v1 has no 'navigation' resource type: keep nav graphs in res/xml/ (app:navGraph="@xml/...")
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/assets/"

RES_ARGS=(-S "$T/app-res"); PKGS=(com.lab.game com.lab.calendarmy)  # own packages that import R from the app table
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar); d=$U/$name
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$T/aar/main/$name.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  ow=-o; case $name in com.android.support.*) ow=-n;; esac  # support-compat 28 re-ships a few androidx.core classes: keep androidx's
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q $ow "$j" -d "$dest" -x 'META-INF/MANIFEST.MF'
  done
  [ "$dest" = "$T/classes" ] || continue                 # test-only AARs: classes only
  case $name in com.android.support.*) continue;; esac   # pre-AndroidX libs: classes only (res clash with androidx.core)
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  if [ -d "$d/res" ]; then normalise "$d/res"; RES_ARGS+=(-S "$d/res"); fi
  lpkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # R class only for libraries whose bytecode references <pkg>/R$...
  # a package whose R class is already a source file (e.g. androidx.lifecycle.runtime) gets none generated
  [ -f "$BASE/src/main/java/${lpkg//.//}/R.java" ] && continue
  if [ -n "$lpkg" ] && [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" '*.class' | grep -ac "${lpkg//.//}/R\\$" >/dev/null; then  # not grep -q: SIGPIPE + pipefail
    PKGS+=("$lpkg")
  fi
done

EXTRA=(); [ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" -A "$T/assets" -I "$FW" \
  -J "$GEN" "${EXTRA[@]}" -F "$T/app.ap_"
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R classes for $PKG + ${#PKGS[@]} library packages"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$T/assets
android_resource_apk=$T/app.ap_
android_custom_package=$PKG
EOF
