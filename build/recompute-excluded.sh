#!/bin/bash
# Recomputes build/excluded.txt: starts from an empty list, compiles, adds every source that fails,
# and repeats until what is left compiles. Run from the project root.
set -e
list=build/excluded.txt; head -1 $list > $list.new; mv $list.new $list
while true; do
  if mvn -B -o -q compile > target/recompute.log 2>&1; then break; fi
  bad=$(grep -oE '^\[ERROR\] (file://)?[^ ]*/target/src/[^ :]+\.(kt|java)' target/recompute.log \
        | sed -E 's|.*/target/src/||' | sort -u \
        | while read f; do if [ -f src/main/java/$f ]; then echo src/main/java/$f; else echo stubs/$f; fi; done)
  [ -n "$bad" ] || { tail -40 target/recompute.log; echo "compile fails outside any source file" >&2; exit 1; }
  echo "$bad" >> $list; echo "excluded $(echo "$bad" | wc -l) more, $(($(wc -l < $list) - 1)) in all"
done
{ head -1 $list; tail -n +2 $list | sort -u; } > $list.new; mv $list.new $list
echo "compiles with $(($(wc -l < $list) - 1)) sources excluded"
