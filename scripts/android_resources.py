#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do.

For each AAR that Maven copied to target/aar: its classes go into target/classes, its res/ is copied
to target/aar-res with the changes Debian's aapt 1 needs (see BUILD notes in the README). Then aapt
compiles src/main/res with all library res into the R classes (target/generated-sources/r) and the
resources APK Robolectric loads (target/resources.ap_).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def fix_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = text.replace('<dimen name="m3_fab_corner_size">30%</dimen>',
                        '<item name="m3_fab_corner_size" type="dimen" format="fraction">30%</item>')
    text = re.sub(r'<attr format="dimension" name="android:translation([XYZ])"\s*/>',
                  r'<attr name="android:translation\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def copy_res(src, dst, macros):
    for folder in os.listdir(src):
        m = re.search(r"-v(\d+)(-|$)", folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = fix_values(text)
                text = re.sub(r"\s*<macro\s+name=\"[^\"]+\">[^<]*</macro>", "", text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda mm: macros.get(mm.group(1), mm.group(0)), text)
            open(out, "w", encoding="utf-8").write(text)


def main():
    aars = sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar")))
    res_dirs, packages = [], []
    stamp = os.path.join(TARGET, "aar-res", ".done")
    names = "\n".join(os.path.basename(a) for a in aars)
    fresh = not os.path.exists(stamp) or open(stamp).read() != names
    if fresh:
        shutil.rmtree(os.path.join(TARGET, "aar-res"), ignore_errors=True)
    os.makedirs(os.path.join(TARGET, "classes"), exist_ok=True)
    os.makedirs(os.path.join(TARGET, "test-classes"), exist_ok=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dst = os.path.join(TARGET, "aar-res", name)
        # test-only AARs (Maven copies them too) go to the test classes
        classes_out = os.path.join(TARGET, "test-classes" if re.match(r"(monitor|work-testing)-\d", name) else "classes")
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if fresh:
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        tmp = os.path.join(TARGET, "aar-tmp.jar")
                        open(tmp, "wb").write(z.read(entry))
                        with zipfile.ZipFile(tmp) as jar:
                            for member in jar.namelist():
                                if not member.startswith("META-INF/") or member.startswith("META-INF/services/"):
                                    jar.extract(member, classes_out)
                        os.remove(tmp)
                if any(e.startswith("res/") for e in z.namelist()):
                    z.extractall(os.path.join(TARGET, "aar-tmp", name), [e for e in z.namelist() if e.startswith("res/")])
        raw = os.path.join(TARGET, "aar-tmp", name, "res")
        if fresh and os.path.isdir(raw):
            macros = {}
            for values in glob.glob(os.path.join(raw, "values*", "*.xml")):
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\">([^<]*)</macro>", open(values, encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2)
            copy_res(raw, dst, macros)
        if os.path.isdir(dst):
            res_dirs.append(dst)
    if fresh:
        shutil.rmtree(os.path.join(TARGET, "aar-tmp"), ignore_errors=True)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, "w").write(names)

    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    assets = os.path.join(TARGET, "assets")
    os.makedirs(assets, exist_ok=True)
    if os.path.isdir("src/main/assets"):
        shutil.copytree("src/main/assets", assets, dirs_exist_ok=True)
    extra = sorted(set(p for p in packages if p != "eu.galsano.stakali"))
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", "src/main/AndroidManifest.xml",
           "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-A", assets, "-I", FRAMEWORK, "--auto-add-overlay", "--extra-packages", ":".join(extra),
            "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd)
    if result.returncode != 0:
        sys.exit(result.returncode)
    # Every library R holds the same merged ids: instead of compiling one full copy a package, each
    # library's R classes extend the app's (the JVM finds static fields in superclasses).
    app_r = os.path.join(gen, "eu", "galsano", "stakali", "R.java")
    text = open(app_r, encoding="utf-8").read().replace("public static final class ", "public static class ")
    open(app_r, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+)", text)
    for pkg in extra:
        body = "".join(f"  public static final class {k} extends eu.galsano.stakali.R.{k} {{}}\n" for k in kinds)
        open(os.path.join(gen, *pkg.split("."), "R.java"), "w").write(
            f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


if __name__ == "__main__":
    main()
