#!/usr/bin/env bash
# Developer aid: compiles the whole tree (Kotlin, then Java) into a throwaway folder and lists every
# error, so that each part's gaps can be seen while others are still missing. Usage: build/errors.sh [grep-pattern]
# Needs one `mvn generate-sources` first (R classes, unpacked AARs, target/cp.txt).
set -uo pipefail
cd "$(dirname "$0")/.."
M=$HOME/.m2/repository/org/jetbrains
KV=2.2.21
[ -f target/cp.txt ] || mvn -o -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
OUT=$(mktemp -d /tmp/errors.XXXX)
mkdir -p target
# aapt again (resources may have changed), one run at a time; this run keeps its own copy of R
flock target/.res.lock bash -c "build/resources.sh > $OUT/aapt.txt 2>&1; cp -r target/generated-sources/r $OUT/r" \
  || { echo "aapt failed:"; grep -iE 'error' "$OUT/aapt.txt" | head -40; exit 1; }
CP="target/classes:$(cat target/cp.txt)"
KC="$M/kotlin/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$M/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$M/kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$M/kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$(ls $M/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar | grep -v sources | tail -1):$M/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/annotations/13.0/annotations-13.0.jar:$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"
java -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -jvm-target 17 -no-stdlib -no-reflect \
  -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@android.support.annotation:ignore -cp "$CP" -d "$OUT/k" src/main/java stubs/java "$OUT/r" \
  > "$OUT/kotlin.txt" 2>&1
find src/main/java stubs/java "$OUT/r" -name '*.java' > "$OUT/files"
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d "$OUT/j" -cp "$OUT/k:$CP" @"$OUT/files" > "$OUT/java.txt" 2>&1
{ grep -E '^(error|warning: .*error)|: error:' "$OUT/kotlin.txt"; grep -E ': error:' "$OUT/java.txt"; } | sed "s|$PWD/||" > "$OUT/errors.txt"; cp "$OUT/errors.txt" target/errors.txt
echo "kotlin errors: $(grep -c ': error:' "$OUT/kotlin.txt")  java errors: $(grep -c ': error:' "$OUT/java.txt")  (all in $OUT/errors.txt; java detail in $OUT/java.txt)"
[ $# -gt 0 ] && grep -E "$1" "$OUT/errors.txt" | head -200
exit 0
