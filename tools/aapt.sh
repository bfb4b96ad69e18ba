#!/usr/bin/env bash
# Unpacks the AAR libraries that maven-dependency-plugin copied to target/aar (their classes into
# target/classes) and runs Debian's aapt over the app's and the libraries' resources: R classes into
# target/generated-sources/r, the resource package that Robolectric loads into target/app.ap_.
set -euo pipefail
res=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d target/classes
  # utilcodex's resources need appcompat, and only its classes are used
  [[ -d $dir/res && $dir != */utilcodex ]] && res+=(-S "$dir/res")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages cn.dorrivio.av:androidx.core:androidx.recyclerview:com.drakeet.multitype:com.bumptech.glide:com.chad.library
