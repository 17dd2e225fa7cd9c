#!/usr/bin/env bash
# Runs a command while the stand-in for the app's web servers (stubs/server/stub_server.py)
# answers from DATA_DIR; stops the server afterwards and exits with the command's status.
# Usage: bash stubs/run.sh DATA_DIR COMMAND [ARGS...]   (COMMAND runs in the repository root)
set -u
if [ $# -lt 2 ]; then
  echo "usage: bash stubs/run.sh DATA_DIR COMMAND [ARGS...]" >&2
  exit 2
fi
root=$(cd "$(dirname "$0")/.." && pwd)
data=$(cd "$1" && pwd) || exit 2
shift
net=$root/.stub-net
mkdir -p "$net"
rm -f "$net/ready"
python3 "$root/stubs/server/stub_server.py" --data "$data" --net "$net" &
pid=$!
trap 'kill $pid 2>/dev/null; wait $pid 2>/dev/null' EXIT
trap 'exit 130' INT
trap 'exit 143' TERM
for _ in $(seq 300); do
  [ -e "$net/ready" ] && break
  kill -0 $pid 2>/dev/null || { echo "run.sh: stub server died before it was ready" >&2; exit 1; }
  sleep 0.1
done
[ -e "$net/ready" ] || { echo "run.sh: stub server not ready after 30 s" >&2; exit 1; }
echo "run.sh: hosts file $net/hosts, trust store $net/trust.p12 (password changeit)" >&2
cd "$root" || exit 1
"$@"
exit $?
