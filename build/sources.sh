#!/bin/bash
# Lays out the source set that both compilers read (target/src): src/main/java and stubs/,
# less every file named in build/excluded.txt (the growing build; see README).
set -e
t=target/src; rm -rf $t; mkdir -p $t
cp -al src/main/java/. $t/
[ -d stubs ] && cp -al stubs/. $t/
[ -f build/excluded.txt ] && grep -v '^#' build/excluded.txt | sed -e 's|^src/main/java/||' -e 's|^stubs/||' | (cd $t && xargs -r rm -f)
exit 0
