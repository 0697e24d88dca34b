#!/bin/bash
set -e
V=14-robolectric-10818077
J=~/.m2/repository/org/robolectric/android-all/$V/android-all-$V.jar
[ -f $J ] || mvn -q dependency:get -Dartifact=org.robolectric:android-all:$V
R=src/main/java/com/quareren/app/R.java
rm -rf target && mkdir -p target/pub/values target/gen
# Pins each id as the first commit's R.java gives it
{ echo '<resources>'; git show $(git rev-list --max-parents=0 HEAD):$R | awk '/class/ {t=$5}
  / int / {n=$4; if (t=="style") gsub(/_/,".",n); print "<public type=\"" t "\" name=\"" n "\" id=\"" $6+0 "\"/>"}'
  echo '</resources>'; } > target/pub/values/public.xml
aapt package -M src/main/AndroidManifest.xml -S src/main/res -S target/pub --auto-add-overlay -I $J -F target/app.ap_ -J target/gen
javac -cp $J -d target/classes $R ${R%/*}/MainActivity.java
ids() { grep -o '\w* *= *\w*;' $1 | tr -d ' ;' | while IFS== read n v; do echo $n=$((v)); done | sort; }
diff <(ids $R) <(ids target/gen/R.java)
aapt dump badging target/app.ap_ | grep "launchable-activity: name='com.quareren.app.MainActivity'"
