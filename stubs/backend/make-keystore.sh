#!/usr/bin/env bash
# Stand-in for the app's servers: makes the self-signed key store (standin.p12) with which the
# backend stand-in answers the app's https:// URLs. Its names are *.example and every host that
# the app's code names; rerun it when the code names a new host.
set -euo pipefail
cd "$(dirname "$0")"
root=../..
hosts=$(grep -rhoE "https?://[A-Za-z0-9.-]+[A-Za-z]" "$root/src/main/java" "$root/stubs" --include=*.java \
  | sed -E 's#https?://##' | sort -u)
san="dns:*.example"
for h in $hosts; do san="$san,dns:$h"; done
rm -f standin.p12
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=backend stand-in" \
  -ext "SAN=$san" -storetype PKCS12 -keystore standin.p12 -storepass standin -keypass standin
