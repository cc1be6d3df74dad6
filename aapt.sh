#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar, puts their classes in
# target/classes, links all resources with Debian's aapt into R classes and target/resources.ap_,
# and points Robolectric at that file.
set -e
cd "$(dirname "$0")"
res=() pkgs=()
for f in target/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# Spellings of newer aapt that aapt v1 rejects.
find target/aar -path '*/res/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find target/aar -path '*/res/layout*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
rm -rf target/r && mkdir -p target/r target/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/r -F target/resources.ap_
javac -nowarn -d target/classes $(find target/r -name R.java)
echo "android_resource_apk=$PWD/target/resources.ap_" > target/classes/com/android/tools/test_config.properties
