#!/usr/bin/env python3
"""Rewrites the unpacked AARs' resource values into what Debian's aapt (API 29) links: aapt2-only tags
(<macro>, <id>) in aapt's form, attributes newer than API 29 dropped, duplicate styleable entries dropped,
and ActionBarSherlock's attributes that AppCompat and Material define again left to their definitions."""
import glob, os, re, shutil, sys
import xml.etree.ElementTree as ET

NEWER = {"lStar", "windowSplashScreenAnimatedIcon", "windowSplashScreenAnimationDuration",
         "windowSplashScreenBackground", "windowSplashScreenIconBackgroundColor", "windowSplashScreenBrandingImage",
         "preferKeepClear", "fontVariationSettings", "windowLayoutInDisplayCutoutMode",
         "dialogCornerRadius", "enforceNavigationBarContrast", "enforceStatusBarContrast"}
ANDROID = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", ANDROID[1:-1])
ET.register_namespace("tools", "http://schemas.android.com/tools")
ET.register_namespace("xliff", "urn:oasis:names:tc:xliff:document:1.2")

def values_files(res):
    return glob.glob(os.path.join(res, "values*", "*.xml"))

def defined_attrs(res):
    names = set()
    for f in values_files(res):
        for a in ET.parse(f).getroot().iter("attr"):
            if a.get("format") or len(a):
                names.add(a.get("name"))
    return names

def fix(path, strip_attrs):
    tree = ET.parse(path)
    root = tree.getroot()
    changed = False
    for parent in [root] + list(root.iter()):
        for child in list(parent):
            tag = child.tag
            if tag == "macro":
                parent.remove(child); changed = True
            elif tag == "dimen" and (child.text or "").strip().endswith("%"):
                child.tag = "item"; child.set("type", "dimen"); child.set("format", "fraction"); changed = True
            elif tag == "id":
                child.tag = "item"; child.set("type", "id"); changed = True
            elif tag == "item" and (child.get("name") or "").startswith("android:") and child.get("name")[8:] in NEWER:
                parent.remove(child); changed = True
            elif tag == "attr" and (child.get("name") or "").startswith("android:") and child.get("name")[8:] in NEWER:
                parent.remove(child); changed = True
        if parent.tag == "declare-styleable":
            seen = set()
            for child in list(parent):
                if child.tag == "attr":
                    if child.get("name") in seen:
                        parent.remove(child); changed = True
                    seen.add(child.get("name"))
    for a in list(root.findall("attr")):
        if a.get("name") in strip_attrs:
            root.remove(a); changed = True
    for a in root.iter("attr"):
        if (a.get("name") in strip_attrs or a.get("name", "").startswith("android:")) and (a.get("format") or len(a)):
            a.attrib.pop("format", None)
            for c in list(a):
                a.remove(c)
            changed = True
    if changed:
        tree.write(path, encoding="utf-8", xml_declaration=True)

MACROS = {}

def expand(text):
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: MACROS.get(m.group(1), m.group(0)), text)
    return text

def main(aar_root):
    dirs = sorted(glob.glob(os.path.join(aar_root, "*", "res")))
    for d in dirs:
        for f in values_files(d):
            for m in ET.parse(f).getroot().iter("macro"):
                MACROS[m.get("name")] = (m.text or "").strip()
    for d in dirs:
        for sub in glob.glob(os.path.join(d, "*")):
            m = re.search(r"-v(\d+)(-|$)", os.path.basename(sub))
            if m and int(m.group(1)) > 29:
                shutil.rmtree(sub)
    others = set()
    for d in dirs:
        if "actionbarsherlock" not in d:
            others |= defined_attrs(d)
    for d in dirs:
        strip = others if "actionbarsherlock" in d else set()
        for f in values_files(d):
            fix(f, strip)
        for f in glob.glob(os.path.join(d, "*", "*.xml")):
            if "/values" in f:
                text = open(f, encoding="utf-8").read()
                if "@macro/" in text:
                    open(f, "w", encoding="utf-8").write(expand(text))
                continue
            text = expand(open(f, encoding="utf-8").read())
            new = re.sub(r'\s+android:(%s)="[^"]*"' % "|".join(NEWER), "", text).replace('"@id/', '"@+id/')
            open(f, "w", encoding="utf-8").write(new)

main(sys.argv[1])
