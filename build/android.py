#!/usr/bin/env python3
"""Does for the Maven build what the Android Gradle plugin would: puts the AAR classes on the classpath,
merges the manifests, runs aapt over the app's and the libraries' resources, writes an R class for each
library and Robolectric's test_config.properties. Usage: android.py <basedir> <file listing the AARs>."""
import os, re, shutil, subprocess, sys, zipfile

base, aar_list = sys.argv[1], sys.argv[2]
target = os.path.join(base, "target")
work, classes = os.path.join(target, "aar"), os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "aapt")
ANDROID = "http://schemas.android.com/apk/res/android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_RES = [os.path.join(base, "src", "main", "res"), os.path.join(base, "stubs", "android", "res")]


def rewrite_res(res):
    """Rewrites what aapt v1 (API 29) rejects in library resources; works on copies under target/."""
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            path = os.path.join(root, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value
    for root, _, files in os.walk(res):
        for f in files:
            path = os.path.join(root, f)
            if not f.endswith(".xml"):
                continue
            text = orig = open(path, encoding="utf-8").read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="[^"]+" name="(android:translation[XYZ])"\s*/>', r'<attr name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
            if os.path.basename(root).startswith(("layout", "xml", "menu", "anim", "animator", "transition")):
                text = text.replace('"@id/', '"@+id/')
            if text != orig:
                open(path, "w", encoding="utf-8").write(text)


def join_components(text):
    """Joins components that several libraries declare under one name (e.g. Firebase's ComponentDiscoveryService)
    into one element holding all their attributes and children, as the manifest merger does."""
    pattern = re.compile(r"<(activity|service|provider|receiver)\b([^>]*?)(/>|>(.*?)</\1>)", re.S)
    joined = {}
    for m in pattern.finditer(text):
        name = re.search(r'android:name="([^"]+)"', m.group(2)).group(1)
        attrs, children = joined.setdefault(name, ({}, []))
        for key, value in re.findall(r'([\w:]+)="([^"]*)"', m.group(2)):
            attrs.setdefault(key, value)
        children.append(m.group(4) or "")

    def first_only(m):
        name = re.search(r'android:name="([^"]+)"', m.group(2)).group(1)
        if name not in joined:
            return ""
        attrs, children = joined.pop(name)
        head = f"<{m.group(1)} " + " ".join(f'{k}="{v}"' for k, v in attrs.items())
        return f"{head}>{''.join(children)}</{m.group(1)}>" if "".join(children).strip() else f"{head} />"
    return pattern.sub(first_only, text)


def merge_manifests(app, libs, out):
    """Adds each library's permissions and application components to the app's manifest."""
    text = open(app, encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', text).group(1)
    perms, comps = [], []
    for lib in libs:
        lt = open(lib, encoding="utf-8").read().replace("${applicationId}", package)
        lt = re.sub(r"<!--.*?-->", "", lt, flags=re.S)
        perms += [p for p in re.findall(r"<uses-permission\b[^>]*/>", lt) if p not in text]
        app_el = re.search(r"<application\b[^>]*?(?:/>|>(.*?)</application>)", lt, re.S)
        if app_el and app_el.group(1):
            comps.append(app_el.group(1))
    text = text.replace("<application", "\n".join(dict.fromkeys(perms)) + "\n<application", 1)
    text = text.replace("</application>", join_components("\n".join(comps)) + "\n</application>", 1)
    if "xmlns:tools" not in text:
        text = text.replace("<manifest", '<manifest xmlns:tools="http://schemas.android.com/tools"', 1)
    open(out, "w", encoding="utf-8").write(text)


def main():
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(set(open(aar_list).read().strip().split(os.pathsep))):
        if not aar.endswith(".aar"):
            continue
        name = os.path.basename(aar)[:-4]
        out = os.path.join(work, name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, "res")) and "/com/android/support/" not in aar:
                rewrite_res(os.path.join(out, "res"))
        jars = [os.path.join(out, "classes.jar")] + [os.path.join(out, "libs", j) for j in os.listdir(os.path.join(out, "libs"))] if os.path.isdir(os.path.join(out, "libs")) else [os.path.join(out, "classes.jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        libs.append(out)
    libs = [l for l in libs if "/com.android.support" not in l and not os.path.basename(l).startswith(("support-compat-", "viewpager-28"))]

    manifest = os.path.join(target, "AndroidManifest.xml")
    merge_manifests(os.path.join(base, "src", "main", "AndroidManifest.xml"),
                    [os.path.join(l, "AndroidManifest.xml") for l in libs if os.path.isfile(os.path.join(l, "AndroidManifest.xml"))], manifest)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "--extra-packages", "com.stfalcon.chatkit"]
    for res in APP_RES + [os.path.join(l, "res") for l in libs]:
        if os.path.isdir(res):
            cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", target, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)

    # One R class per library package, holding that library's own symbols with the app's ids.
    symbols = {}
    for line in open(os.path.join(target, "R.txt"), encoding="utf-8"):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(typ, name)] = (kind, value)
    for lib in libs:
        rtxt, man = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.isfile(rtxt) and os.path.isfile(man)) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        if package == "gr.norveto.totalschooldevelopment":
            continue
        types = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                kind, value = symbols[(parts[1], parts[2])]
                types.setdefault(parts[1], []).append(f"    public static {kind} {parts[2]} = {value.replace('{', 'new int[] {') if kind == 'int[]' else value};")
            elif len(parts) == 4 and parts[2] == "ColorStateListItem_android_lStar":
                value = symbols[("styleable", "ColorStateListItem_lStar")][1]
                types.setdefault(parts[1], []).append(f"    public static int ColorStateListItem_android_lStar = {value};")
        body = "".join(f"  public static final class {t} {{\n" + "\n".join(lines) + "\n  }\n" for t, lines in types.items())
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        f"android_merged_manifest={manifest}\nandroid_resource_apk={os.path.join(target, 'resources.ap_')}\n"
        "android_custom_package=gr.norveto.totalschooldevelopment\n")


main()
