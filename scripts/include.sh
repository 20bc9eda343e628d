#!/usr/bin/env bash
# Takes files off build/excluded.txt (they compile now): bash scripts/include.sh path...
# Paths relative to the repo root. Locked, so that parallel edits don't lose lines.
cd "$(dirname "$0")/.."
exec 9>>build/.excluded.lock
flock 9
python3 - "$@" <<'PY'
import sys
drop=set(a.strip() for a in sys.argv[1:])
lines=open('build/excluded.txt').read().splitlines()
keep=[l for l in lines if l.strip() not in drop]
open('build/excluded.txt','w').write('\n'.join(keep)+('\n' if keep else ''))
print(f'excluded.txt: {len(lines)} -> {len(keep)}')
PY
