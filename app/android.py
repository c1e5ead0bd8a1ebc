#!/usr/bin/env python3
"""The Android steps of the Maven build, which no Maven plugin does without an Android SDK.

  unpack   (aars module, process-resources) each AAR of aars/target/aar-files: its classes.jar and libs/*.jar
           into aars/target/classes; its res/, R.txt and manifest into aars/target/aar/<name>, with the
           few rewrites that Debian's aapt 1 and its API-29 framework need.
  res      (app module, generate-sources) aapt over src/main/res and the libraries' res: R for the app's
           packages (all symbols) and for each library package (its own symbols), BuildConfig, the .ap_ and
           the test_config.properties that Robolectric reads; all of them compiled into target/r-classes.
  compile  (app module, compile) kotlinc, then javac, over src/main/java and stubs/android, less the files
           that app/left-out.txt names, and over the GlideApp API that Glide's annotation processor
           (target/processors) writes first from the app's @GlideModule; the output is target/classes.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

APP = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(APP)
AARS = os.path.join(ROOT, 'aars', 'target')
TARGET = os.path.join(APP, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
STUBS = os.path.join(ROOT, 'stubs', 'android')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'de.beltelio.app.beltelio'
# project packages whose R the code imports: each gets every symbol, as the app's own R
PROJECT_R = [APP_PACKAGE, 'com.beltelio.common', 'com.beltelio.compose', 'de.beltelio.google_fit', 'com.beltelio.fitnesstracking.googlefit', 'com.beltelio.legacy',
             'com.beltelio.musicservice', 'com.beltelio.player', 'com.beltelio.presentation', 'com.beltelio.shared']
BUILD_CONFIG = {'DEBUG': 'false', 'APPLICATION_ID': '"%s"' % APP_PACKAGE, 'BUILD_TYPE': '"release"', 'FLAVOR': '""',
                'VERSION_CODE': '21221', 'VERSION_NAME': '"21221"', 'MIXPANEL_TOKEN': '"YOUR_MIXPANEL_TOKEN"'}
GLIDE_MODULE = os.path.join(SRC, 'de', 'beltelio', 'app', 'beltelio', 'config', 'GeneratedAppGlideModule.java')
LAST = ('com.android.support', 'exoplayer')  # res dirs given last to aapt: their clashing attrs give way


def run(cmd, log=None):
    if log:
        with open(log, 'w') as f:
            r = subprocess.run(cmd, stdout=f, stderr=subprocess.STDOUT)
        if r.returncode:
            lines = [l for l in open(log, errors='replace') if 'error' in l.lower()] or open(log).readlines()
            sys.stdout.write(''.join(lines[:60]))
            sys.exit('%s failed (%d errors): see %s' % (os.path.basename(cmd[0]), len(lines), log))
    elif subprocess.run(cmd).returncode:
        sys.exit('failed: ' + ' '.join(cmd[:3]))


# ---------------------------------------------------------------- unpack
def unpack():
    classes, out = os.path.join(AARS, 'classes'), os.path.join(AARS, 'aar')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(os.path.join(classes, 'META-INF'), exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(AARS, 'aar-files', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(out, name)
        with zipfile.ZipFile(aar) as z:
            for e in z.namelist():
                if e.startswith('res/') or e in ('R.txt', 'AndroidManifest.xml') or e.startswith('assets/'):
                    z.extract(e, dest)
                elif e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                    z.extract(e, dest)
                    with zipfile.ZipFile(os.path.join(dest, e)) as j:
                        for c in j.namelist():
                            if c.endswith('.kotlin_module'):  # top-level declarations: one file per library
                                with open(os.path.join(classes, 'META-INF', name + '-' + os.path.basename(c)), 'wb') as k:
                                    k.write(j.read(c))
                            elif not c.startswith('META-INF/') or c.startswith('META-INF/services/'):
                                j.extract(c, classes)
    macros = {}
    for f in glob.glob(os.path.join(out, '*', 'res', 'values*', '*.xml')):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()))
    early = {}  # attr name -> defined by a library that aapt reads first
    for d in sorted(glob.glob(os.path.join(out, '*')), key=lambda d: is_last(d)):
        fix_res(os.path.join(d, 'res'), macros, early, is_last(d))
    for f in glob.glob(os.path.join(out, '*', 'res', '*', '*.xml')):
        text = orig = open(f, encoding='utf-8').read()
        text = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), text)
        if text != orig:
            open(f, 'w', encoding='utf-8').write(text)


def is_last(d):
    return any(k in os.path.basename(d) for k in LAST)


fractions = set()  # dimens written as fractions, which aapt 1 reads only as fractions


def fix_res(res, macros, early, last):
    for sub in glob.glob(os.path.join(res, '*')):
        api = re.search(r'-v(\d+)$', sub)
        if api and int(api.group(1)) >= 30:  # the API-29 framework can't read them
            shutil.rmtree(sub)
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = orig = open(f, encoding='utf-8').read()
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        if '/values' in f:
            text = re.sub(r'<attr format="([^"]*)" name="([^"]+)"', r'<attr name="\2" format="\1"', text)
            text = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', text)
            for name in re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', text):
                fractions.add(name)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
            text = re.sub(r'<declare-styleable name="[^"]+">.*?</declare-styleable>', dedupe_styleable, text, flags=re.S)
            defined = set(re.findall(r'<attr name="(\w+)" format=', text))
            defined |= set(re.findall(r'<attr name="(\w+)"(?: format="[^"]*")?>', text))
            if last:  # an attr that an earlier library defines: only referred to here
                parts = re.split(r'(<declare-styleable.*?</declare-styleable>)', text, flags=re.S)
                for i, part in enumerate(parts):
                    parts[i] = re.sub(r'(\s*<attr name="(\w+)")(?: format="[^"]*")?\s*(/>|>.*?</attr>)',
                                      lambda m: ('' if i % 2 == 0 else m.group(1) + '/>') if m.group(2) in early
                                      else m.group(0), part, flags=re.S)
                text = ''.join(parts)
            else:
                early.update(dict.fromkeys(defined))
        else:
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != orig:
            open(f, 'w', encoding='utf-8').write(text)


def dedupe_styleable(m):
    seen, lines = set(), []
    for part in re.split(r'(?=<attr )', m.group(0)):
        n = re.match(r'<attr name="([^"]+)"', part)
        if n and n.group(1) in seen:
            part = re.sub(r'^<attr .*?(?:/>|</attr>)', '', part, flags=re.S)
        elif n:
            seen.add(n.group(1))
        lines.append(part)
    return ''.join(lines)


# ---------------------------------------------------------------- res
def lib_dirs():
    dirs = [d for d in glob.glob(os.path.join(AARS, 'aar', '*')) if os.path.isdir(os.path.join(d, 'res'))]
    return sorted(dirs, key=lambda d: (is_last(d), d))


def res():
    gen, rcls = os.path.join(TARGET, 'r-src'), os.path.join(TARGET, 'r-classes')
    for d in (gen, rcls):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'), '--output-text-symbols', TARGET]
    if os.path.isdir(RES):
        cmd += ['-S', RES]
    for d in lib_dirs():
        cmd += ['-S', os.path.join(d, 'res')]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    run(cmd, os.path.join(TARGET, 'aapt.log'))
    symbols = read_symbols(os.path.join(TARGET, 'R.txt'))
    for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        os.remove(f)
    for pkg in PROJECT_R:
        write_r(gen, pkg, symbols, None)
    own = {}
    for d in lib_dirs():
        m = os.path.join(d, 'AndroidManifest.xml')
        pkg = re.search(r'package="([^"]+)"', open(m).read()) if os.path.isfile(m) else None
        rtxt = os.path.join(d, 'R.txt')
        if pkg and os.path.isfile(rtxt) and pkg.group(1) not in PROJECT_R:
            own.setdefault(pkg.group(1), set()).update(read_symbols(rtxt))
    for pkg, names in own.items():
        write_r(gen, pkg, symbols, names)
    bc = os.path.join(gen, *APP_PACKAGE.split('.'), 'BuildConfig.java')
    os.makedirs(os.path.dirname(bc), exist_ok=True)
    with open(bc, 'w') as f:
        f.write('package %s;\n\npublic final class BuildConfig {\n' % APP_PACKAGE)
        for k, v in BUILD_CONFIG.items():
            t = 'boolean' if v in ('true', 'false') else 'int' if v.isdigit() else 'String'
            f.write('  public static final %s %s = %s;\n' % (t, k, v))
        f.write('}\n')
    sources = glob.glob(os.path.join(gen, '**', '*.java'), recursive=True)
    write_args(os.path.join(TARGET, 'r.args'), sources)
    run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', rcls, '@' + os.path.join(TARGET, 'r.args')])
    props = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    os.makedirs(ASSETS if os.path.isdir(ASSETS) else os.path.join(TARGET, 'assets'), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_resources=%s\nandroid_merged_assets=%s\n'
                'android_resource_apk=%s\nandroid_custom_package=%s\n' % (
                    MANIFEST, RES, ASSETS if os.path.isdir(ASSETS) else os.path.join(TARGET, 'assets'),
                    os.path.join(TARGET, 'resources.ap_'), APP_PACKAGE))


def read_symbols(rtxt):
    """R.txt lines: 'int string app_name 0x7f0e0001' or 'int[] styleable X { 0x.., 0x.. }'."""
    out = {}
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3].strip())
    return out


def write_r(gen, pkg, symbols, names):
    path = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    by_type = {}
    for (t, n), (kind, v) in sorted(symbols.items()):
        if names is None or (t, n) in names:
            by_type.setdefault(t, []).append((kind, n, v))
    final = 'final ' if names is None else ''
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for t, rows in by_type.items():
            f.write('  public static final class %s {\n' % t)
            for kind, n, v in rows:
                v = 'new int[] ' + v if kind == 'int[]' else v
                f.write('    public static %s%s %s = %s;\n' % (final, kind, n, v))
            f.write('  }\n')
        f.write('}\n')


# ---------------------------------------------------------------- compile
def left_out():
    rules = []
    for line in open(os.path.join(APP, 'left-out.txt')):
        line = line.split('#')[0].strip()
        if line:
            rules.append((line[1:], False) if line.startswith('!') else (line, True))
    return rules


def sources():
    rules, out = left_out(), []
    for root in (SRC, STUBS):
        for f in glob.glob(os.path.join(root, '**', '*.*'), recursive=True):
            if not f.endswith(('.kt', '.java')):
                continue
            rel = os.path.relpath(f, root)
            out_ = False
            for path, leave in rules if root == SRC else ():
                if rel == path or (path.endswith('/') and rel.startswith(path)):
                    out_ = leave
            if not out_:
                out.append(f)
    return sorted(out)


def write_args(path, args):
    with open(path, 'w') as f:
        f.write('\n'.join('"%s"' % a.replace('\\', '\\\\') for a in args) + '\n')


def glide_api(cp):
    """Runs Glide's annotation processor over the app's @GlideModule alone, so that the GlideApp API it
    writes (GlideApp, GlideRequests, GlideRequest, GlideOptions and Glide's generated module) is there
    before kotlinc, which has no annotation processing, reads the Kotlin callers."""
    gen = os.path.join(TARGET, 'glide-src')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-proc:only', '-implicit:none', '-processorpath',
         os.pathsep.join(glob.glob(os.path.join(TARGET, 'processors', '*.jar'))), '-s', gen, '-cp', os.pathsep.join(cp),
         GLIDE_MODULE], os.path.join(TARGET, 'glide.log'))
    return glob.glob(os.path.join(gen, '**', '*.java'), recursive=True)


def compile_():
    classes, rcls = os.path.join(TARGET, 'classes'), os.path.join(TARGET, 'r-classes')
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    cp = [rcls] + open(os.path.join(TARGET, 'classpath.txt')).read().strip().split(os.pathsep)
    files = sources() + glide_api(cp)
    kotlinc = os.path.join(TARGET, 'kotlinc')
    kt = [f for f in files if f.endswith('.kt')]
    java = [f for f in files if f.endswith('.java')]
    print('compiling %d Kotlin and %d Java files' % (len(kt), len(java)))
    if kt:
        args = ['-d', classes, '-classpath', os.pathsep.join(cp), '-jvm-target', '17', '-module-name', 'app_mobileRelease',
                '-no-stdlib', '-no-reflect', '-nowarn', '-Xnullability-annotations=@android.annotation:ignore',
                '-Xsuppress-version-warnings', '-Xjvm-default=all-compatibility', '-Xcontext-receivers']
        args += ['-Xplugin=' + p for p in sorted(glob.glob(os.path.join(kotlinc, 'plugins', '*.jar')))]
        write_args(os.path.join(TARGET, 'kotlinc.args'), args + files)
        run(['java', '-Xmx' + os.environ.get('KOTLINC_XMX', '10g'), '-Xss8m', '-cp',
             os.pathsep.join(glob.glob(os.path.join(kotlinc, '*.jar'))), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
             '@' + os.path.join(TARGET, 'kotlinc.args')], os.path.join(TARGET, 'kotlinc.log'))
    if java:
        write_args(os.path.join(TARGET, 'javac.args'), ['-nowarn', '-Xmaxerrs', '10000', '-encoding', 'UTF-8', '--release', '17',
                   '-proc:none', '-d', classes, '-cp', os.pathsep.join([classes] + cp)] + java)
        run(['javac', '@' + os.path.join(TARGET, 'javac.args')], os.path.join(TARGET, 'javac.log'))
    shutil.copytree(rcls, classes, dirs_exist_ok=True)


if __name__ == '__main__':
    {'unpack': unpack, 'res': res, 'compile': compile_}[sys.argv[1]]()
