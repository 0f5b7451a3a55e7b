#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/{app,test}, puts their classes on the app's and the
# tests' class paths, and links all resources with Debian's aapt into target/app.ap_ and every R.java.
# $1: the framework-res.apk to link against.
set -e
t=target; rm -rf $t/r; mkdir -p $t/r $t/classes $t/test-classes
res=(); pkgs=()
for kind in app test; do
  [ $kind = app ] && out=$t/classes || out=$t/test-classes
  for a in $t/aar/$kind/*.aar; do
    d=${a%.aar}; rm -rf $d; unzip -q $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*'; done
    [ $kind = app ] || continue
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    if [ -d $d/res ]; then
      # aapt1 knows only the long form of an id item.
      sed -i 's/<id name=/<item type="id" name=/g' $d/res/values*/*.xml 2>/dev/null || true
      res+=(-S $d/res)
    fi
  done
done
aapt package -f -m --auto-add-overlay -J $t/r -M src/main/AndroidManifest.xml -I "$1" \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/main/assets -F $t/app.ap_
