#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes), then has aapt make
# R.java for the app, for each AAR's package and for the project's library R packages, and the resource
# package that Robolectric reads, with the app's assets.
set -e
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/generated-sources/r $T/generated-test-config/com/android/tools
res=""; packages="com.garrorel.mosbyui:com.garrorel.Diary.model:com.instabug.library:org.melnozo.preferenceview"
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  [ -d $d ] || (mkdir -p $d && cd $d && jar xf $aar)
  [ -f $d/classes.jar ] && (cd $T/classes && jar xf $d/classes.jar)
  [ -d $d/res ] && res="$res -S $d/res"
  if [ -s $d/R.txt ]; then
    packages="$packages:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $packages
cat > $T/generated-test-config/com/android/tools/test_config.properties <<EOT
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.garrorel.Diary
EOT
