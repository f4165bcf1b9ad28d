"""The app's generate-sources step: stages src/main/java less the files the pom leaves out, runs
Debian's aapt over src/main/res, the libraries' res/ and src/main/assets into the resource apk and
the libraries' R classes (the committed R.java stays the app's R), and writes the test config that
Robolectric reads."""
import os, shutil, subprocess, sys

src, target, excluded = sys.argv[1], sys.argv[2], sys.argv[3].split()
main = os.path.join(src, "main")
aar = os.path.join(target, "..", "..", "libs", "target", "aar")

staged = os.path.join(target, "staged-src")
shutil.rmtree(staged, ignore_errors=True)
shutil.copytree(os.path.join(main, "java"), staged,
                ignore=lambda d, names: [n for n in names if os.path.relpath(os.path.join(d, n), staged)
                                         .replace(os.sep, "/") in excluded])
for path in excluded:
    staged_path = os.path.join(staged, path)
    if os.path.exists(staged_path):
        os.remove(staged_path)

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
libs = sorted(d for d in os.listdir(aar) if os.path.isdir(os.path.join(aar, d, "res")))
packages = open(os.path.join(aar, "packages.txt")).read().split()
apk = os.path.join(target, "resources.apk")
command = ["aapt", "package", "-f", "-m", "-J", gen, "-M", os.path.join(main, "AndroidManifest.xml"),
           "-S", os.path.join(main, "res")]
for lib in libs:
    command += ["-S", os.path.join(aar, lib, "res")]
command += ["-A", os.path.join(main, "assets"), "-I", "/usr/share/android-framework-res/framework-res.apk",
            "-F", apk, "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
            "--extra-packages", ":".join(packages)]
subprocess.run(command, check=True)
os.remove(os.path.join(gen, "ir", "cybevik", "customer", "R.java"))

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ir.cybevik.customer\n"
            % (os.path.abspath(os.path.join(main, "AndroidManifest.xml")), os.path.abspath(apk)))
