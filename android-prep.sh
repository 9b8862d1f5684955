#!/bin/bash
# Android build step for plain Maven. exec-maven-plugin runs it in generate-sources (cwd = basedir),
# after maven-dependency-plugin copied the resolved AARs to target/aars/main and target/aars/test.
#  1. each AAR's classes.jar (+ libs/*.jar) is unzipped into target/classes (main AARs) or
#     target/test-classes (test AARs): javac, kotlinc and surefire all see those two folders.
#  2. Debian's aapt (Android 10) links src/main/res + every main AAR's res/ against framework-res.apk:
#     target/generated-sources/r/**/R.java for the app and for each AAR with a non-empty R.txt,
#     target/resources.ap_ (resources.arsc, compiled XML, binary manifest) for Robolectric.
#  3. target/test-classes/com/android/tools/test_config.properties points Robolectric at both.
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1 = aar, $2 = dir for its contents, $3 = where its classes go
  local j
  mkdir -p "$2" && unzip -qo "$1" -d "$2"
  for j in "$2/classes.jar" "$2"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3"; done
  return 0
}
for a in "$T"/aars/test/*.aar; do
  [ -f "$a" ] && unpack "$a" "$T/aar/test/$(basename "$a" .aar)" "$T/test-classes"
done
S=() P=()
for a in "$T"/aars/main/*.aar; do
  d="$T/aar/main/$(basename "$a" .aar)"
  unpack "$a" "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only shorthand <id name="x"/> -> <item type="id" name="x"/> (aapt 1 rejects it)
    find "$d/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    S+=(-S "$d/res")
  fi
  # an R class for each library whose code reads R (non-empty R.txt)
  [ -s "$d/R.txt" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S src/main/res "${S[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
EOF
