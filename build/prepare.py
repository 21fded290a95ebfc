#!/usr/bin/env python3
"""Build step run by Maven before compiling (generate-sources).

1. Stages src/main/java less the paths in not-built.txt (and plus those named in the
   `also` argument) into <build>/staged-java, as hard links.
2. Unpacks the AARs that Maven copied into <build>/aars/{main,test}: their jars into
   <build>/classes and <build>/test-classes, their res (fixed up for Debian's aapt v1) aside.
3. Compiles src/main/res with the AARs' res by aapt into the R classes of every R package
   the code uses and into the resource APK that Robolectric reads.

Usage: prepare.py BUILD_DIR [ALSO]   (ALSO: comma-separated paths under src/main/java)
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
BUILD = os.path.abspath(sys.argv[1])
ALSO = [p.strip().strip("/") for p in (sys.argv[2] if len(sys.argv) > 2 else "").split(",") if p.strip()]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R packages that the code uses without importing them by that name.
EXTRA_R_PACKAGES = {"com.yandex.passport", "com.yandex.pulse", "com.yandex.passport.social.facebook"}


def not_built():
    paths = []
    with open(os.path.join(ROOT, "not-built.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                paths.append(re.split(r"\s+[—-]+\s+|\s+", line, maxsplit=1)[0].strip("/"))
    return [p for p in paths if not any(p == a or p.startswith(a + "/") for a in ALSO)]


def stage():
    out = os.path.join(BUILD, "staged-java")
    shutil.rmtree(out, ignore_errors=True)
    skip = not_built()
    for dirpath, _, files in os.walk(SRC):
        rel_dir = os.path.relpath(dirpath, SRC)
        for name in files:
            rel = os.path.normpath(os.path.join(rel_dir, name))
            if any(rel == p or rel.startswith(p + "/") for p in skip):
                continue
            if not name.endswith((".kt", ".java")):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.link(os.path.join(dirpath, name), dest)
    return out


def unpack_aars(kind, classes_dir):
    """Returns [(package, res dir or None, R.txt path or None)] for the AARs of one kind."""
    result = []
    for aar in sorted(glob.glob(os.path.join(BUILD, "aars", kind, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(BUILD, "aars", "unpacked", name)
        stamp = os.path.join(dest, ".stamp")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            fix_res(os.path.join(dest, "res"))
            open(stamp, "w").close()
        os.makedirs(classes_dir, exist_ok=True)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                            continue
                        target = os.path.join(classes_dir, entry)
                        if not os.path.exists(target):
                            z.extract(entry, classes_dir)
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(dest, "res")
        rtxt = os.path.join(dest, "R.txt")
        result.append((package, res if os.path.isdir(res) and os.listdir(res) else None,
                       rtxt if os.path.exists(rtxt) else None))
    return result


def fix_res(res):
    """What Debian's aapt v1 (API 29) can't read in newer AAR resources."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, folder))
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r"<id name=\"([^\"]+)\">[^<]*</id>", r'<item type="id" name="\1"/>', fixed)
        fixed = re.sub(r"<attr [^>]*name=\"android:[^>]*>",
                       lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), fixed)
        fixed = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', fixed)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def r_packages(staged):
    packages = set(EXTRA_R_PACKAGES)
    pattern = re.compile(r"^import\s+([a-z][\w.]*)\.R(?:\.\w+)?\s*;?\s*$|\b([a-z][\w]*(?:\.[a-z]\w*)+)\.R\.[a-z]+\.", re.M)
    for dirpath, _, files in os.walk(staged):
        for name in files:
            text = open(os.path.join(dirpath, name), encoding="utf-8", errors="replace").read()
            for m in pattern.finditer(text):
                packages.add(m.group(1) or m.group(2))
    return packages


def r_txt_names(rtxt):
    names = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split()
        if len(parts) >= 3:
            names.setdefault(parts[1], set()).add(parts[2])
    return names


def trim_r(path, keep):
    """Keeps in an aapt R.java only the fields of the names in `keep` (type -> names)."""
    text = re.sub(r"/\*.*?\*/", "", open(path, encoding="utf-8").read(), flags=re.S)
    package = re.search(r"^package ([\w.]+);", text, re.M).group(1)
    out = ["package %s;" % package, "public final class R {"]
    token = re.compile(r"public static final class (\w+)\s*\{|public static (?:final )?(int(?:\[\])?) (\w+)\s*=\s*([^;]*);")
    current = None
    for m in token.finditer(text):
        if m.group(1):
            if current:
                out.append("}")
            current = m.group(1)
            out.append("public static final class %s {" % current)
        elif m.group(3) in keep.get(current, ()):
            out.append("public static %s %s = %s;" % (m.group(2), m.group(3), " ".join(m.group(4).split())))
    if current:
        out.append("}")
    out.append("}")
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")


def aapt(staged, libs):
    gen = os.path.join(BUILD, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ids_res = os.path.join(BUILD, "aars", "ids-res")
    os.makedirs(os.path.join(ids_res, "values"), exist_ok=True)
    ids = sorted({n for _, _, rtxt in libs if rtxt for n in r_txt_names(rtxt).get("id", ())})
    with open(os.path.join(ids_res, "values", "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % n for n in ids) + "</resources>\n")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    lib_packages = {p for p, _, _ in libs}
    packages = (r_packages(staged) | lib_packages) - {app_package}
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", manifest]
    if os.path.isdir(os.path.join(ROOT, "src", "main", "res")):
        cmd += ["-S", os.path.join(ROOT, "src", "main", "res")]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    cmd += ["-S", ids_res, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(BUILD, "resources.ap_")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(packages))]
    subprocess.run(cmd, check=True)
    own = packages - lib_packages
    for package, _, rtxt in libs:
        if package in own:
            continue
        path = os.path.join(gen, *package.split("."), "R.java")
        if rtxt and os.path.exists(path):
            trim_r(path, r_txt_names(rtxt))
    return manifest, app_package


def test_config(manifest, app_package):
    d = os.path.join(BUILD, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    with open(os.path.join(d, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(BUILD, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % app_package)


def rewrite_class(data):
    """Points a class file of the embeddable compiler's plugin at the plain compiler's names."""
    if data[:4] != b"\xca\xfe\xba\xbe":
        return data
    count = int.from_bytes(data[8:10], "big")
    out, i, index = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            text = text.replace(b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/")
            text = text.replace(b"org.jetbrains.kotlin.com.intellij.", b"com.intellij.")
            out.append(b"\x01" + len(text).to_bytes(2, "big") + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)


def compiler_plugins():
    """kotlin-parcelize-compiler is built for the embeddable compiler; kotlin-maven-plugin runs the plain one."""
    source = os.path.join(BUILD, "compiler-plugins", "kotlin-parcelize-compiler.jar")
    target = os.path.join(BUILD, "compiler-plugins", "parcelize.jar")
    if os.path.exists(target) and os.path.getmtime(target) >= os.path.getmtime(source):
        return
    with zipfile.ZipFile(source) as zin, zipfile.ZipFile(target + ".tmp", "w", zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename.endswith(".class"):
                data = rewrite_class(data)
            elif item.filename.startswith("META-INF/services/"):
                data = data.replace(b"org.jetbrains.kotlin.com.intellij.", b"com.intellij.")
            zout.writestr(item, data)
    os.replace(target + ".tmp", target)


def main():
    compiler_plugins()
    staged = stage()
    libs = unpack_aars("main", os.path.join(BUILD, "classes"))
    unpack_aars("test", os.path.join(BUILD, "test-classes"))
    for kind in ("main", "test"):
        # Maven copies them afresh each build, so no version left from an earlier one stays.
        shutil.rmtree(os.path.join(BUILD, "aars", kind), ignore_errors=True)
    manifest, app_package = aapt(staged, libs)
    test_config(manifest, app_package)


if __name__ == "__main__":
    main()
