#!/bin/sh
set -e
T=target
rm -rf $T/aar $T/gen
mkdir -p $T/aar $T/gen $T/classes
S="" P=""
for a in $T/dependency/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt p -fm --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/app.apk -J $T/gen --extra-packages "${P#:}"
javac -nowarn -d $T/classes $(find $T/gen -name '*.java')
