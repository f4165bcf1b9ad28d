"""The app's generate-sources step: stages src/main/java, runs
Debian's aapt over src/main/res, the libraries' res/ and src/main/assets into the resource apk and
the libraries' R classes (the committed R.java stays the app's R), and writes the test config that
Robolectric reads."""
import os, shutil, subprocess, sys

src, target = sys.argv[1], sys.argv[2]
main = os.path.join(src, "main")
aar = os.path.join(target, "..", "..", "libs", "target", "aar")


def sync(source, dest):
    """Makes dest hold source's files, rewriting only the files that changed, so that
    the compilers see unchanged files as unchanged."""
    wanted = set()
    for folder, _, names in os.walk(source):
        for name in names:
            path = os.path.join(folder, name)
            relative = os.path.relpath(path, source).replace(os.sep, "/")
            wanted.add(relative)
            copy = os.path.join(dest, relative)
            data = open(path, "rb").read()
            if not os.path.exists(copy) or open(copy, "rb").read() != data:
                os.makedirs(os.path.dirname(copy), exist_ok=True)
                with open(copy, "wb") as f:
                    f.write(data)
    for folder, _, names in os.walk(dest):
        for name in names:
            path = os.path.join(folder, name)
            if os.path.relpath(path, dest).replace(os.sep, "/") not in wanted:
                os.remove(path)


sync(os.path.join(main, "java"), os.path.join(target, "staged-src"))

gen = os.path.join(target, "generated-sources", "r")
fresh = os.path.join(target, "aapt-r")
shutil.rmtree(fresh, ignore_errors=True)
os.makedirs(fresh)
libs = sorted(d for d in os.listdir(aar) if os.path.isdir(os.path.join(aar, d, "res")))
packages = open(os.path.join(aar, "packages.txt")).read().split()
apk = os.path.join(target, "resources.apk")
command = ["aapt", "package", "-f", "-m", "-J", fresh, "-M", os.path.join(main, "AndroidManifest.xml"),
           "-S", os.path.join(main, "res")]
for lib in libs:
    command += ["-S", os.path.join(aar, lib, "res")]
command += ["-A", os.path.join(main, "assets"), "-I", "/usr/share/android-framework-res/framework-res.apk",
            "-F", apk, "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
            "--extra-packages", ":".join(packages)]
subprocess.run(command, check=True)
os.remove(os.path.join(fresh, "ir", "cybevik", "customer", "R.java"))
sync(fresh, gen)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ir.cybevik.customer\n"
            % (os.path.abspath(os.path.join(main, "AndroidManifest.xml")), os.path.abspath(apk)))
