#!/usr/bin/env bash
# Unzips the AARs that maven-dependency-plugin copied (their classes into the class folders) and
# runs aapt once over the app's and the AARs' resources: R.java and target/resources.ap_.
# $1: the framework-res.apk to link against.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/aapt
res=(-S src/main/res); pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
    if [ $scope = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$1" ${extra:+--extra-packages "$extra"} -J $t/generated-sources/aapt -F $t/resources.ap_
