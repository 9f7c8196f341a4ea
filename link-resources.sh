#!/bin/bash
# Run by the Maven build (generate-sources): unpacks the AARs' classes (test-only ones to
# test-classes), then has aapt link the app's and the libraries' resources with the assets, write
# R for each package, and the test config through which Robolectric finds them.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar/unpacked
S='-S src/main/res'
P=''
for f in $T/aar/all/*.aar; do
    n=$(basename $f .aar)
    d=$T/aar/unpacked/$n
    rm -rf $d && mkdir $d && (cd $d && jar xf ../../../../$f)
    if [ -e $T/aar/main/$n.aar ]; then out=$T/classes; else out=$T/test-classes; fi
    (cd $out && jar xf ../aar/unpacked/$n/classes.jar)
    if [ -e $T/aar/main/$n.aar ] && [ -d $d/res ]; then
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets \
    -I "$1" -J $T/generated-sources/r --extra-packages ${P#:} -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.soltaria\n' \
    $PWD/src/main/AndroidManifest.xml $PWD/$T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
