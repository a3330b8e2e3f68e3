#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AAR dependencies (classes onto the classpaths, res/ for aapt),
# compiles the app's and the libraries' resources with Debian's aapt into R classes and a resources apk,
# and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=()
for scope in main test; do
  out=$t/classes
  [ $scope = test ] && out=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    x=$t/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$out"
    for lib in "$x"/libs/*.jar; do [ -e "$lib" ] && unzip -q -o "$lib" -d "$out"; done
    if [ -d "$x/res" ]; then
      for v in "$x"/res/values*/*.xml; do
        [ -e "$v" ] || continue
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g; /<attr name="android:lStar"[[:space:]]*\/>/d' "$v"
      done
      res+=(-S "$x/res")
    fi
    if [ -s "$x/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ \
  ${extra:+--extra-packages "$extra"}
find $t/generated-sources/r -name R.java | while read -r r; do
  if grep -q 'ColorStateListItem_lStar' "$r" && ! grep -q 'ColorStateListItem_android_lStar' "$r"; then
    sed -i -E 's#^([[:space:]]*)public static( final)? int ColorStateListItem_lStar ?= ?([^;]+);#&\n\1public static\2 int ColorStateListItem_android_lStar=\3;#' "$r"
  fi
done
javac -nowarn -d $t/classes $(find $t/generated-sources/r -name R.java)
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.weldaza.mefirstfitness
EOF
