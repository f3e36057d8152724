#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Lays the source set in target/src: every .java/.kt file under src/main/java and
   stubs/, less the files named in excluded-sources.txt (the build's one exclusion list).
2. Unpacks each AAR (copied to target/aar-files by maven-dependency-plugin) and puts it on the class path:
   its classes.jar and libs/*.jar are unpacked into target/classes.
3. Runs Debian's aapt over src/main/res and the AARs' res/ to make R for com.zy.gamapp
   and each library package, and the resource apk that Robolectric reads.
4. Writes com/android/tools/test_config.properties onto the test class path.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(TARGET, 'src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def excluded():
    path = os.path.join(ROOT, 'excluded-sources.txt')
    out = set()
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                out.add(line)
    return out


def lay_sources():
    shutil.rmtree(SRC, ignore_errors=True)
    skip = excluded()
    for base in ('src/main/java', 'stubs'):
        for dirpath, _, names in os.walk(os.path.join(ROOT, base)):
            for name in names:
                if not name.endswith(('.java', '.kt')):
                    continue
                full = os.path.join(dirpath, name)
                rel = os.path.relpath(full, ROOT)
                if rel in skip:
                    continue
                dest = os.path.join(SRC, base.replace('/', '_'), os.path.relpath(full, os.path.join(ROOT, base)))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(full, dest)


ID_TAG = re.compile(r'<id\s+name=')


def aars():
    found = []
    base = os.path.join(TARGET, 'aar')
    files = os.path.join(TARGET, 'aar-files')
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(base, name[:-4])
        if name.endswith('.aar') and not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(d)
    if not os.path.isdir(base):
        return found
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(base)):
        d = os.path.join(base, name)
        stamp = os.path.join(d, '.classes-unpacked-2')  # bump when what is unpacked changes
        if not os.path.exists(stamp):
            jars = [os.path.join(d, 'classes.jar')]
            libs = os.path.join(d, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.endswith(('.class', '.kotlin_module')):
                                z.extract(member, classes)
            values = os.path.join(d, 'res')
            for dirpath, _, names in os.walk(values):
                for n in names:
                    if n.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                        p = os.path.join(dirpath, n)
                        text = open(p, encoding='utf-8').read()
                        fixed = ID_TAG.sub('<item type="id" name=', text)
                        if fixed != text:
                            open(p, 'w', encoding='utf-8').write(fixed)
            open(stamp, 'w').close()
        manifest = os.path.join(d, 'AndroidManifest.xml')
        package = None
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            package = m and m.group(1)
        res = os.path.join(d, 'res')
        found.append((package, res if os.path.isdir(res) and os.listdir(res) else None))
    return found


def run_aapt(libraries):
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-I', FRAMEWORK, '-J', os.path.join(SRC, 'r'), '-F', apk,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for _, res in libraries:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    # R of the app's own TUIKit pieces, which import it from the kit's package.
    packages = sorted({p for p, _ in libraries if p} | {'com.tencent.qcloud.tim.uikit', 'com.zy.gamlib', 'com.zentetec.map', 'com.faceunity.nama'})  # R packages the code imports
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    os.makedirs(os.path.join(SRC, 'r'), exist_ok=True)
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    props = os.path.join(TARGET, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_custom_package=com.zy.gamapp\n')
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)


if __name__ == '__main__':
    lay_sources()
    run_aapt(aars())
