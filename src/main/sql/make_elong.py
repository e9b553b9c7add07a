#!/usr/bin/env python3
"""Builds res/raw/elong, the bundled SQLite database the app copies to elong.db on its first run,
from the SQL files beside this script (elong_*.sql, in name order). Run from the project root:
python3 src/main/sql/make_elong.py"""
import glob, os, sqlite3

here = os.path.dirname(os.path.abspath(__file__))
out = os.path.join(here, '..', 'res', 'raw', 'elong')
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
for name in sorted(glob.glob(os.path.join(here, 'elong_*.sql'))):
    with open(name, encoding='utf-8') as f:
        db.executescript(f.read())
db.commit()
db.close()
