#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: unzips the AARs that target/aars holds, puts their classes
on the class path, rewrites their resources so that Debian's aapt (v1) reads them, then links the app's and
the AARs' resources into R classes and a resource table, and tells Robolectric where they are.
Usage: prepare_android.py <project dir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_ONLY = ('monitor-',)  # AARs whose classes belong on the test class path only

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
unpacked = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
apk = os.path.join(target, 'resources.ap_')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))


def unzip_aars():
    stamp = os.path.join(unpacked, '.done')
    aars = sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars):
        return
    shutil.rmtree(unpacked, ignore_errors=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(unpacked, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        into = test_classes if name.startswith(TEST_ONLY) else classes
        jars = [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar'))
        for jar in filter(os.path.exists, jars):
            with zipfile.ZipFile(jar) as z:
                z.extractall(into, [n for n in z.namelist() if not n.startswith('META-INF/')])
    os.makedirs(unpacked, exist_ok=True)
    with open(stamp, 'w') as f:
        f.write('\n'.join(aars))


def version_above_29(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > 29


def rewrite_res(src, dst, known):
    """Copies one AAR's res folder to dst with the rewrites aapt v1 needs."""
    files = {}
    for folder in os.listdir(src):
        if version_above_29(folder):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            files[os.path.join(folder, name)] = os.path.join(src, folder, name)
    macros = {}
    for path in files.values():
        if path.endswith('.xml'):
            text = open(path, encoding='utf-8').read()
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))

    def unknown(attr):
        return attr not in known

    for rel, path in files.items():
        out = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if not path.endswith('.xml'):
            shutil.copyfile(path, out)
            continue
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text)
        text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"\s*>.*?</item>',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)
        text = re.sub(r'<attr(\s+format="[^"]*")?\s+name="android:([A-Za-z0-9_]+)"(\s+format="[^"]*")?\s*/>',
                      lambda m: '' if unknown(m.group(2)) else '<attr name="android:%s"/>' % m.group(2), text)
        text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe_attrs, text, flags=re.S)
        if rel.startswith('layout'):
            text = text.replace('"@id/', '"@+id/')
        with open(out, 'w', encoding='utf-8') as f:
            f.write(text)


def dedupe_attrs(m):
    """Drops repeated attrs of a styleable, and those that no library defines (constraintlayout names some)."""
    seen, body = set(), []
    for attr in re.findall(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', m.group(2), flags=re.S):
        name = re.search(r'name="([^"]+)"', attr).group(1)
        if name not in seen and (name.startswith('android:') or name in DEFINED or 'format=' in attr):
            seen.add(name)
            body.append(attr)
    return m.group(1) + '\n'.join(body) + m.group(3)


DEFINED = set()


def defined_attrs(folders):
    for path in folders:
        text = open(path, encoding='utf-8').read()
        DEFINED.update(re.findall(r'<attr\s[^>]*?name="([^":]+)"[^>]*?format=', text))
        DEFINED.update(re.findall(r'<attr\s[^>]*?format="[^"]*"[^>]*?name="([^":]+)"', text))
        DEFINED.update(re.findall(r'<attr\s+name="([^":]+)"\s*>', text))
        body = re.sub(r'<declare-styleable.*?</declare-styleable>', '', text, flags=re.S)
        DEFINED.update(re.findall(r'<attr\s+name="([^":]+)"', body))


def library_resources(known):
    defined_attrs(glob.glob(os.path.join(unpacked, '*', 'res', 'values*', '*.xml'))
                  + glob.glob(os.path.join(base, 'src', 'main', 'res', 'values*', '*.xml')))
    dirs, packages = [], []
    for folder in sorted(glob.glob(os.path.join(unpacked, '*'))):
        lib_manifest = os.path.join(folder, 'AndroidManifest.xml')
        if os.path.basename(folder).startswith(TEST_ONLY) or not os.path.exists(lib_manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(lib_manifest, encoding='utf-8').read()).group(1)
        packages.append(package)
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(target, 'aar-res', os.path.basename(folder))
            shutil.rmtree(dst, ignore_errors=True)
            rewrite_res(res, dst, known)
            dirs.append(dst)
    return dirs, packages


def link(dirs, packages):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    app_res = os.path.join(base, 'src', 'main', 'res')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', app_res]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(sorted(set(packages))), '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)
    # androidx.core reads this styleable entry, which framework-res (API 29) lacks: it is the local lStar.
    core_r = os.path.join(gen, 'androidx', 'core', 'R.java')
    text = open(core_r, encoding='utf-8').read()
    text = re.sub(r'(public static final int ColorStateListItem_lStar\s*=\s*\d+;)',
                  r'\1\n        public static final int ColorStateListItem_android_lStar=ColorStateListItem_lStar;', text)
    with open(core_r, 'w', encoding='utf-8') as f:
        f.write(text)


def robolectric_config():
    folder = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=dz.agmc.ccp2rip\n'
                % (apk, manifest))


unzip_aars()
link(*library_resources(framework_attrs()))
robolectric_config()
