#!/usr/bin/env python3
"""Debian's aapt (1) knows no navigation resource type, so the app's navigation graphs live in
res/xml. This gives each generated R class that has them a navigation class naming the same ids,
so that R.navigation.<graph> reads the graph as the code expects."""
import os
import re
import sys

res_dir, r_dir = sys.argv[1], sys.argv[2]
xml_dir = os.path.join(res_dir, 'xml')
graphs = []
if os.path.isdir(xml_dir):
    for name in sorted(os.listdir(xml_dir)):
        if name.endswith('.xml'):
            with open(os.path.join(xml_dir, name), encoding='utf-8') as f:
                if re.search(r'<navigation[\s>]', f.read()):
                    graphs.append(name[:-4])
if graphs:
    for root, _, files in os.walk(r_dir):
        if 'R.java' not in files:
            continue
        path = os.path.join(root, 'R.java')
        with open(path, encoding='utf-8') as f:
            text = f.read()
        m = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
        if not m or 'class navigation' in text:
            continue
        fields = [line for line in m.group(1).splitlines()
                  if any(re.search(r'\b%s\s*=' % g, line) for g in graphs)]
        if fields:
            block = '    public static final class navigation {\n' + '\n'.join(fields) + '\n    }\n'
            text = text[:m.start()] + block + text[m.start():]
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)
