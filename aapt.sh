# Packs src/main/res under R.java's ids; $1: android-all jar, $2: androidx.test monitor aar
set -e
rm -rf target/res
cp -r src/main/res target/res
awk -F'[ =;]+' 'BEGIN{print "<resources>"} /class/{t=$6} /0x/{n=$5; if(t=="style")gsub("_",".",n); print "<public type=\""t"\" name=\""n"\" id=\""$6"\"/>"} END{print "</resources>"}' \
  src/main/java/com/telretro/rn/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/app.ap_
cd target/test-classes
unzip -p "$2" classes.jar | jar x
