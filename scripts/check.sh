#!/usr/bin/env bash
# Compile check in a private copy of the tree (for parallel work): CHECK_NAME=part bash scripts/check.sh [test]
set -uo pipefail
src=$(cd "$(dirname "$0")/.." && pwd)
dst=/tmp/check-${CHECK_NAME:-default}
mkdir -p "$dst"
rsync -a --delete --exclude target --exclude .git --exclude 'src/test/java/scratch_*' "$src/" "$dst/"
# a helper's own scratch tests (src/test/java/scratch_<name>, git-ignored) go only into its own copy
[ -d "$src/src/test/java/scratch_${CHECK_NAME:-default}" ] && rsync -a "$src/src/test/java/scratch_${CHECK_NAME:-default}" "$dst/src/test/java/"
cd "$dst"
goal=${1:-compile}
mvn -B -o -q $goal > build.log 2>&1
rc=$?
grep -E '^(e: |\[ERROR\] /)|error:' build.log | sed "s#$dst/target/staged-src/#src/main/java|stubs: #" | head -${MAXERR:-300}
[ $rc -eq 0 ] && echo "CHECK OK" || { echo "CHECK FAILED (full log: $dst/build.log)"; grep -E 'BUILD|ERROR\] Failed' build.log | head -5; }
exit $rc
