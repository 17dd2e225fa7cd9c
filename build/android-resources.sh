#!/bin/bash
# Called by Maven (generate-sources): puts the AARs' classes on the class paths, links every
# resource with aapt2 against Debian's framework-res.apk, writes R for the app and each library,
# and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/x $T/flat $T/generated-sources/r
mkdir -p $T/aar/x $T/flat $T/generated-sources/r $T/classes $T/test-classes/com/android/tools src/main/assets

packages=()
for aar in $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/x/$name
  unzip -q -o "$aar" -d "$dir"
  # libraries the app itself uses go to classes, test-only ones (androidx.test) to test-classes
  dest=$T/test-classes
  if [ -f "$T/aar/main/$name.aar" ]; then dest=$T/classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  if [ "$dest" = "$T/classes" ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/flat/lib-$name.flata"
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt2 compile --dir src/main/res -o $T/flat/app.flata
libs=()
for f in $T/flat/lib-*.flata; do libs+=(-R "$f"); done
aapt2 link --auto-add-overlay --min-sdk-version 21 --target-sdk-version 30 \
  --manifest src/main/AndroidManifest.xml -I $FRAMEWORK "${libs[@]}" -R $T/flat/app.flata \
  -A src/main/assets --custom-package typhoon.andriod.hy.typhoon \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --java $T/generated-sources/r -o $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=typhoon.andriod.hy.typhoon
EOF
