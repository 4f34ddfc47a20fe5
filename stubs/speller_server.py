#!/usr/bin/env python3
"""Stand-in for the outside spell-check server of SearchEngine.NAVER2, which no machine here reaches.

Answers GET /?_callback=NAME&q=TEXT&... with the JSONP the app reads:
NAME({"message":{"result":{"errata_count":N,"origin_html":...,"html":...,"notag_html":...}}});
notag_html is TEXT corrected from the table below; html is the same text with each corrected piece
in <em class='GROUP_text'>...</em>. Start: python3 stubs/speller_server.py [PORT] (default 8080),
then point the app at it with -Dsugarspeller.speller_url=http://127.0.0.1:PORT/
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# common misspellings: wrong -> (right, group); red spelling, green spacing, violet usage, blue statistical
CORRECTIONS = {
    "몇일": ("며칠", "red"),
    "되요": ("돼요", "red"),
    "됬": ("됐", "red"),
    "어떻해": ("어떡해", "red"),
    "금새": ("금세", "red"),
    "희안": ("희한", "red"),
    "설겆이": ("설거지", "red"),
    "오랫만": ("오랜만", "red"),
    "왠만": ("웬만", "red"),
    "할수있": ("할 수 있", "green"),
    "할수없": ("할 수 없", "green"),
    "것같": ("것 같", "green"),
    "하는것": ("하는 것", "green"),
    "안하": ("안 하", "green"),
    "하던지 말던지": ("하든지 말든지", "violet"),
    "어의없": ("어이없", "blue"),
}


def correct(text):
    """Returns (corrected text, the same with each correction tagged, number of corrections)."""
    plain, tagged, count, i = [], [], 0, 0
    wrongs = sorted(CORRECTIONS, key=len, reverse=True)
    while i < len(text):
        wrong = next((w for w in wrongs if text.startswith(w, i)), None)
        if wrong is None:
            plain.append(text[i])
            tagged.append(text[i])
            i += 1
            continue
        right, group = CORRECTIONS[wrong]
        plain.append(right)
        tagged.append("<em class='%s_text'>%s</em>" % (group, right))
        count += 1
        i += len(wrong)
    return "".join(plain), "".join(tagged), count


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        query = parse_qs(urlparse(self.path).query, keep_blank_values=True)
        callback = query.get("_callback", ["callback"])[0]
        text = query.get("q", [""])[0]
        notag, html, count = correct(text)
        result = {"errata_count": count, "origin_html": text, "html": html, "notag_html": notag}
        body = "%s(%s);" % (callback, json.dumps({"message": {"result": result}}, ensure_ascii=False))
        data = body.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/javascript; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
