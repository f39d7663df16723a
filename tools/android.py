#!/usr/bin/env python3
"""The Android half of the build, run by Maven in its initialize phase (pom.xml).

It does what the Android Gradle plugin would do for this app:
- target/src: the sources that Maven compiles, that is src/main/java less the files on
  held-out.txt, with stubs/ and the generated R classes;
- target/classes: the classes of every AAR (Maven never puts an AAR on a classpath);
- target/android/resources.ap_: src/main/res and the AARs' resources, compiled by Debian's aapt
  against Debian's framework-res.apk, and R classes for the app's packages and each AAR's;
- the test_config.properties through which Robolectric finds the manifest and resources.

Usage: python3 tools/android.py TARGET_DIR   (TARGET_DIR/aars.txt lists the AARs, from Maven)
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.torlatra.app'
# Other packages whose R the sources import; they see the app's resources.
APP_R_PACKAGES = ['app', 'app.pooling', 'resources', 'com.torlatra.tvadtechimpl',
                  'com.oblera.pulse.unicorn.android', 'com.oblera.pulse.tracker.api']
# framework-res.apk is API 29: library resources for later APIs can't link against it.
MAX_API = 29


def held_out():
    """The paths on held-out.txt: files of the first commit that don't compile yet."""
    with open(os.path.join(ROOT, 'held-out.txt')) as f:
        return {line.strip() for line in f if line.strip() and not line.startswith('#')}


def link_tree(src, dst, skip=frozenset(), exts=('.kt', '.java')):
    for base, _, names in os.walk(src):
        for name in names:
            path = os.path.join(base, name)
            rel = os.path.relpath(path, ROOT)
            if not name.endswith(exts) or rel in skip:
                continue
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.link(path, out)


def sources(target):
    dst = os.path.join(target, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    link_tree(os.path.join(ROOT, 'src/main/java'), dst, held_out())
    if os.path.isdir(os.path.join(ROOT, 'stubs')):
        link_tree(os.path.join(ROOT, 'stubs'), dst)
    return dst


def unpack_aars(target):
    """Unpacks each AAR once, and puts the classes of all of them alone in target/classes.

    Classes that an earlier build compiled go: a held-out file must not be found there."""
    with open(os.path.join(target, 'aars.txt')) as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p]
    aar_classes = os.path.join(target, 'android/classes')
    out = []
    for aar in aars:
        d = os.path.join(target, 'android/aar', os.path.basename(aar)[:-len('.aar')])
        if not os.path.exists(os.path.join(d, '.unpacked')):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            jars = [os.path.join(d, 'classes.jar')]
            libs = os.path.join(d, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(aar_classes, [n for n in z.namelist()
                                                   if not re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$|module-info\.class', n)])
            open(os.path.join(d, '.unpacked'), 'w').close()
        out.append(d)
    classes = os.path.join(target, 'classes')
    shutil.rmtree(classes, ignore_errors=True)
    shutil.copytree(aar_classes, classes, copy_function=os.link)
    return out


def api_of(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite_res(aar_dir, dst, ids):
    """A copy of an AAR's res/ that aapt v1 and the API 29 framework accept."""
    src = os.path.join(aar_dir, 'res')
    macros = {}
    for folder in sorted(os.listdir(src)):
        if api_of(folder) > MAX_API:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            text = re.sub(r'\s+android:lStar="[^"]*"|\s*<attr name="android:lStar"\s*/>', '', text)
            if folder.startswith('values'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
                text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', text)
            ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', text))
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)
    for base, _, names in os.walk(dst):
        for name in names:
            path = os.path.join(base, name)
            if name.endswith('.xml') and macros:
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
                if new != text:
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(new)


def symbols(path):
    """R.txt rows: (type, name) -> (java type, value)."""
    out = {}
    with open(path) as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def unframed(key):
    """X_android_y for X_y: the framework attrs left out (above API 29) read the library's own."""
    return key[0], key[1].replace('_android_', '_', 1)


def write_r(folder, package, rows):
    types = {}
    for (kind, name), (jtype, value) in sorted(rows.items()):
        types.setdefault(kind, []).append(f'    public static final {jtype} {name} = {value.replace("{ ", "{").replace(" }", "}")};')
    body = ''.join(f'  public static final class {kind} {{\n' + '\n'.join(lines) + '\n  }\n'
                   for kind, lines in sorted(types.items()))
    out = os.path.join(folder, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write(f'/* Generated by tools/android.py from the resources aapt compiled. */\n'
                f'package {package};\n\npublic final class R {{\n{body}}}\n')


def resources(target, aar_dirs):
    """aapt over the app's and the AARs' resources; R classes into target/android/r."""
    android = os.path.join(target, 'android')
    stamp_src = [os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(target, 'aars.txt')]
    stamp = ' '.join(str(os.path.getmtime(p)) for p in stamp_src)
    res = os.path.join(ROOT, 'src/main/res')
    for base, dirs, names in os.walk(res):
        stamp += ' ' + ' '.join(str(os.path.getmtime(os.path.join(base, n))) for n in dirs + names)
    stamp_file = os.path.join(android, 'res.stamp')
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp:
        return
    lib_res = os.path.join(android, 'res')
    shutil.rmtree(lib_res, ignore_errors=True)
    ids = set()
    res_dirs = [res] if os.path.isdir(res) else []
    libraries = []
    for d in aar_dirs:
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            dst = os.path.join(lib_res, os.path.basename(d))
            rewrite_res(d, dst, ids)
            res_dirs.append(dst)
        r_txt = os.path.join(d, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt):
            with open(os.path.join(d, 'AndroidManifest.xml')) as f:
                libraries.append((re.search(r'package="([^"]+)"', f.read()).group(1), r_txt))
    id_dir = os.path.join(lib_res, '_ids', 'values')
    os.makedirs(id_dir)
    with open(os.path.join(id_dir, 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    res_dirs.append(os.path.dirname(id_dir))
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', os.path.join(android, 'resources.ap_'), '-J', os.path.join(android, 'gen'),
           '--output-text-symbols', android]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for d in res_dirs:
        cmd += ['-S', d]
    os.makedirs(os.path.join(android, 'gen'), exist_ok=True)
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed on the resources above')
    rows = symbols(os.path.join(android, 'R.txt'))
    r_dir = os.path.join(android, 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    for package in [PACKAGE] + APP_R_PACKAGES:
        write_r(r_dir, package, rows)
    for package, r_txt in libraries:
        if package not in APP_R_PACKAGES and package != PACKAGE:
            write_r(r_dir, package, {k: rows.get(k) or rows[unframed(k)] for k in symbols(r_txt)
                                     if k in rows or unframed(k) in rows})
    with open(stamp_file, 'w') as f:
        f.write(stamp)


def test_config(target):
    folder = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_merged_resources={ROOT}/src/main/res\n'
                f'android_merged_assets={ROOT}/src/main/assets\n'
                f'android_resource_apk={target}/android/resources.ap_\n'
                f'android_custom_package={PACKAGE}\n')


def main():
    target = os.path.abspath(sys.argv[1])
    src = sources(target)
    aar_dirs = unpack_aars(target)
    resources(target, aar_dirs)
    shutil.copytree(os.path.join(target, 'android/r'), src, dirs_exist_ok=True)
    test_config(target)


if __name__ == '__main__':
    main()
