#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (their classes onto target/classes, their res
# for aapt), then runs Debian's aapt: R for the app and the AAR packages, and target/resources.ap_,
# the binary resources and manifest that Robolectric loads (src/test/resources/com/android/tools).
set -euo pipefail
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=com.pelraren.common:com.pelraren.ui:com.pelraren.gimiskin.sdk
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x META-INF/MANIFEST.MF
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
    res+=(-S "$d/res")
  fi
  # an AAR's classes read its own R wherever its R.txt names resources
  [ -s "$d/R.txt" ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$pkgs"
