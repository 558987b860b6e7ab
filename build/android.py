#!/usr/bin/env python3
"""Build step run by Maven before compiling (generate-sources).

Maven puts no AAR on a class path and Debian's aapt (API 29) cannot read the AARs' res as they are. This script:
1. unzips each AAR copied to target/aars (target/test-aars for the tests) and its classes.jar into
   target/classes (target/test-classes);
2. rewrites the AARs' res for the older aapt, under target/aar-res;
3. links src/main/res with them into target/resources.ap_ and generates one R.java per package;
4. compiles the R classes into target/classes.
Steps 2 to 4 are skipped while the manifest, src/main/res and the AAR list are unchanged.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_classes(aar_dir, out_dir):
    os.makedirs(out_dir, exist_ok=True)
    for jar in [os.path.join(aar_dir, "classes.jar")] + glob.glob(os.path.join(aar_dir, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if not name.startswith("META-INF/versions/"):
                        z.extract(name, out_dir)


def unzip_aars(folder, classes):
    dirs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, folder, "*.aar"))):
        out = os.path.join(TARGET, "aar", os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            unzip_classes(out, classes)
        dirs.append(out)
    return dirs


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>\s*', "", text, flags=re.S)
    text = re.sub(r'(<attr\s[^>]*name="android:[^"]+")[^>]*?(/?>)',
                  lambda m: re.sub(r'\sformat="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def copy_res(aar_dir, macros):
    src = os.path.join(aar_dir, "res")
    dst = os.path.join(TARGET, "aar-res", os.path.basename(aar_dir))
    shutil.rmtree(dst, ignore_errors=True)
    for folder in sorted(os.listdir(src)):
        version = re.search(r"-v(\d+)", folder)
        if version and int(version.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(path, os.path.join(dst, folder, name))
                continue
            text = open(path, encoding="utf-8").read()
            for key, value in macros.items():
                text = text.replace("@macro/" + key, value)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            if folder.startswith("values"):
                text = fix_values(text)
            elif folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dst, folder, name), "w", encoding="utf-8").write(text)
    return dst


def fingerprint(aars):
    digest = hashlib.sha256()
    paths = [os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.abspath(__file__)]
    for base, _, files in os.walk(os.path.join(ROOT, "src/main/res")):
        paths += [os.path.join(base, f) for f in files]
    for path in sorted(paths):
        digest.update(path.encode())
        digest.update(open(path, "rb").read())
    digest.update("\n".join(aars).encode())
    return digest.hexdigest()


def main():
    aars = unzip_aars("aars", os.path.join(TARGET, "classes"))
    unzip_aars("test-aars", os.path.join(TARGET, "test-classes"))
    stamp = os.path.join(TARGET, "resources.stamp")
    digest = fingerprint(aars)
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(os.path.join(TARGET, "resources.ap_")):
        return
    with_res = [d for d in aars if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res"))]
    macros = {}
    for d in with_res:
        for path in glob.glob(os.path.join(d, "res", "values*", "*.xml")):
            for key, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(path, encoding="utf-8").read(), re.S):
                macros[key] = value.strip()
    res_dirs = [copy_res(d, macros) for d in with_res]
    packages = []
    for d in aars:
        rtxt = os.path.join(d, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1))
    gen = os.path.join(TARGET, "generated-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
               "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        command += ["-S", d]
    command += ["--auto-add-overlay", "-I", FRAMEWORK, "-F", os.path.join(TARGET, "resources.ap_"), "-J", gen,
                "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(command, check=True)
    sources = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
    javac = os.path.join(os.environ.get("JAVA_HOME", "/usr"), "bin", "javac")
    subprocess.run([javac if os.path.exists(javac) else "javac", "-J-Xmx4g", "-nowarn", "-encoding", "UTF-8",
                    "-d", os.path.join(TARGET, "classes")] + sources, check=True)
    open(stamp, "w").write(digest)


if __name__ == "__main__":
    sys.exit(main())
