# Stand-in for the app's remote web servers: answers http (port 80) and https (port 443)
# requests for every host the app calls, from files in a data folder (DATA_DIR/<host>/<path>).
# Usage: python3 stubs/server/stub_server.py --data DATA_DIR --net NET_DIR
# NET_DIR receives: hosts (for -Djdk.net.hosts.file), cert.pem/key.pem, trust.p12 (password changeit)
# and, once both ports listen, the file "ready".
# A request with a query string is answered by the first file (sorted by name) named
# <basename>@<pattern> whose fnmatch pattern matches the raw query, else by <basename> itself.
import argparse
import fnmatch
import mimetypes
import re
import signal
import socket
import ssl
import subprocess
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import unquote

ROOT = Path(__file__).resolve().parents[2]
URL_HOST = re.compile(r"https?://([A-Za-z0-9.-]+)")


def find_hosts(data):
    hosts = set()
    for top in (ROOT / "src" / "main" / "java", ROOT / "stubs"):
        for f in top.rglob("*"):
            if f.is_file():
                hosts.update(URL_HOST.findall(f.read_text(errors="ignore")))
    hosts.update(d.name for d in data.iterdir() if d.is_dir())
    return sorted(h.lower() for h in hosts
                  if "." in h.strip(".") and "[" not in h and "]" not in h)


def make_net(net, hosts):
    net.mkdir(parents=True, exist_ok=True)
    (net / "ready").unlink(missing_ok=True)
    names = hosts + ["localhost", socket.gethostname()]
    (net / "hosts").write_text("".join(f"127.0.0.1 {h}\n" for h in dict.fromkeys(names)))
    cert, key, trust = net / "cert.pem", net / "key.pem", net / "trust.p12"
    san = "subjectAltName=" + ",".join("DNS:" + h for h in hosts)
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                    "-subj", "/CN=stub", "-addext", san, "-keyout", str(key), "-out", str(cert)],
                   check=True, capture_output=True)
    trust.unlink(missing_ok=True)
    subprocess.run(["keytool", "-importcert", "-noprompt", "-storetype", "PKCS12",
                    "-storepass", "changeit", "-alias", "stub", "-file", str(cert),
                    "-keystore", str(trust)], check=True, capture_output=True)
    return cert, key


def content_type(name, body):
    ctype = mimetypes.guess_type(name)[0]
    if not ctype:
        head = body.lstrip()[:5]
        if head[:1] in (b"{", b"["):
            ctype = "application/json"
        elif head.startswith((b"<?xml", b"<rss")):
            ctype = "application/xml"
        elif head[:1] == b"<":
            ctype = "text/html"
        elif head.startswith(b"\x89PNG"):
            ctype = "image/png"
        elif head.startswith(b"GIF8"):
            ctype = "image/gif"
        elif head.startswith(b"\xff\xd8\xff"):
            ctype = "image/jpeg"
        else:
            ctype = "application/octet-stream"
    if ctype.startswith("text/") or "json" in ctype or "xml" in ctype:
        ctype += "; charset=utf-8"
    return ctype


def make_handler(data):
    class Handler(BaseHTTPRequestHandler):
        def find_file(self, host, path, query):
            if path.endswith("/"):
                path += "index.html"
            base = (data / host / path.lstrip("/")).resolve()
            if not base.is_relative_to(data) or base == data:
                return None
            if query and base.parent.is_dir():
                prefix = base.name + "@"
                for f in sorted(base.parent.iterdir()):
                    if (f.name.startswith(prefix) and f.is_file()
                            and fnmatch.fnmatchcase(query, f.name[len(prefix):])):
                        return f
            return base if base.is_file() else None

        def answer(self, send_body):
            host = self.headers.get("Host", "").split(":")[0].lower()
            path, _, query = self.path.partition("?")
            f = self.find_file(host, unquote(path), query) if host else None
            if f:
                status, body = 200, f.read_bytes()
                ctype = content_type(f.name.split("@")[0], body)
            else:
                status, body, ctype = 404, b"not found\n", "text/plain; charset=utf-8"
            self.send_response(status)
            self.send_header("Content-Type", ctype)
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            if send_body:
                self.wfile.write(body)
            used = f.relative_to(data) if f else "-"
            sys.stderr.write(f"{self.command} {host} {self.path} {status} {used}\n")

        def do_GET(self):
            self.answer(True)

        def do_HEAD(self):
            self.answer(False)

        def log_message(self, *args):
            pass

    return Handler


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the app's remote web servers.")
    ap.add_argument("--data", required=True, type=Path)
    ap.add_argument("--net", required=True, type=Path)
    args = ap.parse_args()
    data, net = args.data.resolve(), args.net.resolve()
    hosts = find_hosts(data)
    cert, key = make_net(net, hosts)
    handler = make_handler(data)
    http = ThreadingHTTPServer(("127.0.0.1", 80), handler)
    https = ThreadingHTTPServer(("127.0.0.1", 443), handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    https.socket = ctx.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
    for srv in (http, https):
        threading.Thread(target=srv.serve_forever, daemon=True).start()
    signal.signal(signal.SIGTERM, signal.default_int_handler)
    (net / "ready").touch()
    sys.stderr.write(f"stub server: {len(hosts)} hosts on 127.0.0.1:80/443, data {data}\n")
    try:
        while True:
            time.sleep(3600)
    except KeyboardInterrupt:
        pass
    for srv in (http, https):
        srv.shutdown()
        srv.server_close()
    (net / "ready").unlink(missing_ok=True)


if __name__ == "__main__":
    main()
