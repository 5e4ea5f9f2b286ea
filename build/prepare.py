#!/usr/bin/env python3
"""Build step run by Maven (initialize phase), after the AARs are copied into target/aar/.

0. Each AAR unpacked into target/aar/NAME/.

1. target/gen/src: links to every file under src/main/java that build/out-of-build.txt does not list.
2. The AARs' classes.jar (and libs/*.jar) extracted into target/classes, which both compilers and the
   tests have on their class path; their res/ rewritten where Debian's aapt v1 (Android 10) needs it (levels below);
   the classes of the AARs that still use android.support renamed to androidx (as jetifier does).
3. aapt links src/main/res, stubs/res and the AARs' res/ against framework-res.apk: the resource
   package that Robolectric loads (target/gen/resources.ap_) and the full symbol list (R.txt).
4. R classes: for each R package that the project's code imports, the fields that the code names;
   for each AAR, the fields of its own R.txt (compiled here into target/classes), all with one set of ids.
5. com/android/tools/test_config.properties for Robolectric.
Each step is skipped when its inputs have not changed.
"""
import hashlib, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
GEN = os.path.join(TARGET, 'gen')
AAR = os.path.join(TARGET, 'aar')
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
RES = [os.path.join(ROOT, 'src', 'main', 'res'), os.path.join(ROOT, 'stubs', 'res')]
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
OUT_OF_BUILD = os.path.join(ROOT, 'build', 'out-of-build.txt')

# What each AAR's res/ needs before aapt v1 links it (see rewrite()).
LEVELS = {'androidx.activity_activity': 1, 'androidx.constraintlayout_constraintlayout': 3,
          'androidx.core_core': 2, 'androidx.lifecycle_lifecycle-runtime-android': 1,
          'androidx.lifecycle_lifecycle-viewmodel-android': 1, 'androidx.savedstate_savedstate': 1,
          'com.google.android.material_material': 5}
# AARs whose classes still use android.support, and the androidx names of the classes they use
# (jetifier's mapping for these classes).
SUPPORT_AARS = ('com.sothree.slidinguppanel_library', 'com.joanzapata.iconify_android-iconify')
ANDROIDX = ((b'android/support/v4/view/', b'androidx/core/view/'),
            (b'android/support/v4/widget/ScrollerCompat', b'androidx/core/widget/ScrollerCompat'),
            (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'))
# R packages of the project's own code and of the library stand-ins in stubs/.
R_PACKAGE = re.compile(r'^import ([a-z][\w.]*)\.R\b', re.M)
R_FIELD = re.compile(r'R\.(anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|'
                     r'plurals|raw|string|style|styleable|xml|ViewIds|ViewId|IdRes|Ids|Id)\.(\w+)')
# The same nested classes imported on their own (import x.R.ViewIds, then ViewIds.name).
ID_IMPORTED = re.compile(r'\b(ViewIds|ViewId|IdRes|Ids)\.([a-z]\w*)')
# Nested classes under which the binding classes read view ids.
ID_ALIASES = ('ViewIds', 'ViewId', 'IdRes', 'Ids', 'Id')


def digest(*parts):
    h = hashlib.sha256()
    for p in parts:
        h.update(p if isinstance(p, bytes) else str(p).encode())
    return h.hexdigest()


def stamp_ok(name, value):
    path = os.path.join(GEN, '.' + name)
    return os.path.exists(path) and open(path).read() == value


def stamp(name, value):
    open(os.path.join(GEN, '.' + name), 'w').write(value)


def walk(top, ends=None):
    for dp, dn, fn in os.walk(top):
        dn.sort()
        for f in sorted(fn):
            if ends is None or f.endswith(ends):
                yield os.path.join(dp, f)


def link_sources():
    skip = set()
    if os.path.exists(OUT_OF_BUILD):
        skip = {l.strip() for l in open(OUT_OF_BUILD) if l.strip() and not l.startswith('#')}
    src = os.path.join(GEN, 'src')
    wanted = {}
    for p in walk(JAVA, ('.java', '.kt')):
        rel = os.path.relpath(p, ROOT)
        if rel not in skip:
            wanted[os.path.relpath(p, JAVA)] = p
    have = {os.path.relpath(p, src) for p in walk(src)} if os.path.isdir(src) else set()
    for rel in have - set(wanted):
        os.remove(os.path.join(src, rel))
    for rel in set(wanted) - have:
        dst = os.path.join(src, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(wanted[rel], dst)
    return wanted.values()


def rewrite(d, level, macros):
    fw = set(open(os.path.join(ROOT, 'build', 'framework-attrs-api29.txt')).read().split())

    def drop_unknown(m):
        return m.group(0) if m.group(1) in fw else ''
    for p in walk(d, '.xml'):
        isvalues = os.path.basename(os.path.dirname(p)).startswith('values')
        s = o = open(p, encoding='utf-8').read()
        s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', s)
        if level >= 2:
            s = re.sub(r'\s*<attr\s+name="android:(\w+)"\s*/>', drop_unknown, s)
            s = re.sub(r'\s*<attr\s+format="[^"]*"\s+name="android:(\w+)"\s*/>', drop_unknown, s)
            s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>', drop_unknown, s)
            s = re.sub(r'\s+android:(\w+)="[^"]*"', drop_unknown, s)
        if level >= 3:
            s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', s)
            s = re.sub(r'<attr\s+name="(android:\w+)"\s+format="[^"]*"', r'<attr name="\1"', s)
            if not isvalues:
                s = s.replace('"@id/', '"@+id/')
        if level >= 4:
            if isvalues:
                s = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', s, flags=re.S)
            for _ in range(5):
                s2 = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
                if s2 == s:
                    break
                s = s2
        if level >= 5 and isvalues:
            s = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
    if level >= 5:
        for x in os.listdir(d):
            m = re.search(r'-v(\d+)(-|$)', x)
            if m and int(m.group(1)) > 29:
                shutil.rmtree(os.path.join(d, x))


def library_res():
    libs = sorted(x for x in os.listdir(AAR) if os.path.isdir(os.path.join(AAR, x, 'res')))
    macros = {}
    for x in libs:
        for p in walk(os.path.join(AAR, x, 'res'), '.xml'):
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(p, encoding='utf-8').read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    for x in libs:
        done = os.path.join(AAR, x, '.rewritten')
        if x in LEVELS and not os.path.exists(done):
            rewrite(os.path.join(AAR, x, 'res'), LEVELS[x], macros)
            open(done, 'w').close()
    return libs


def unpack_aars():
    for f in sorted(os.listdir(AAR)):
        d = os.path.join(AAR, f[:-4])
        if f.endswith('.aar') and not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(AAR, f)) as z:
                z.extractall(d)


def library_classes():
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    for x in sorted(os.listdir(AAR)):
        done = os.path.join(AAR, x, '.extracted')
        if not os.path.isdir(os.path.join(AAR, x)) or os.path.exists(done):
            continue
        jars = [os.path.join(AAR, x, 'classes.jar')] + list(walk(os.path.join(AAR, x, 'libs'), '.jar'))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    # Kotlin finds a library's top-level functions (liveData {}, viewModelScope) through its
                    # META-INF/*.kotlin_module.
                    # A class that a stand-in in stubs/java replaces (a library fault mended there) is
                    # left for javac to write.
                    z.extractall(classes, [n for n in z.namelist() if n.endswith('.kotlin_module') or
                                           (n.endswith('.class') and not n.startswith('META-INF/') and
                                            not os.path.exists(os.path.join(ROOT, 'stubs', 'java', n[:-6] + '.java')))])
        open(done, 'w').close()


def androidx_classes():
    """Renames android.support to androidx in the constant pools of SUPPORT_AARS' extracted classes."""
    sizes = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}
    for x in SUPPORT_AARS:
        done = os.path.join(AAR, x, '.androidx')
        jar = os.path.join(AAR, x, 'classes.jar')
        if not os.path.exists(jar) or os.path.exists(done):
            continue
        with zipfile.ZipFile(jar) as z:
            names = [n for n in z.namelist() if n.endswith('.class')]
        for n in names:
            path = os.path.join(TARGET, 'classes', n)
            b = open(path, 'rb').read()
            out, i, k = bytearray(b[:10]), 10, 1
            while k < struct.unpack('>H', b[8:10])[0]:
                tag = b[i]
                if tag == 1:  # Utf8: class names, descriptors and signatures
                    size = struct.unpack('>H', b[i + 1:i + 3])[0]
                    text = b[i + 3:i + 3 + size]
                    for old, new in ANDROIDX:
                        text = text.replace(old, new)
                    out += bytes([1]) + struct.pack('>H', len(text)) + text
                    i += 3 + size
                else:
                    out += b[i:i + sizes[tag]]
                    i += sizes[tag]
                    k += 1 if tag in (5, 6) else 0  # a long or double takes two slots
                k += 1
            open(path, 'wb').write(bytes(out + b[i:]))
        open(done, 'w').close()


def aapt(libs):
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    inputs = [MANIFEST] + [p for d in RES + [assets] if os.path.isdir(d) for p in walk(d)]
    key = digest(*[p + str(os.path.getmtime(p)) for p in inputs], *libs)
    ap = os.path.join(GEN, 'resources.ap_')
    if stamp_ok('aapt', key) and os.path.exists(ap):
        return False
    scratch = os.path.join(GEN, 'aapt-r')
    shutil.rmtree(scratch, ignore_errors=True)
    os.makedirs(scratch)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', scratch, '--output-text-symbols', GEN, '-F', ap]
    for d in RES + [os.path.join(AAR, x, 'res') for x in libs]:
        if os.path.isdir(d):
            cmd += ['-S', d]
    cmd += ['-A', os.path.join(ROOT, 'src', 'main', 'assets')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    stamp('aapt', key)
    return True


def read_symbols():
    sym = {}
    for line in open(os.path.join(GEN, 'R.txt')):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        sym[(typ, name)] = (kind, value)
    # android:lStar (API 31) is dropped from the libraries' res for aapt v1, but androidx.core reads
    # R.styleable.ColorStateListItem_android_lStar at run time: put it back into that styleable.
    for styleable, attr, attr_id in [('ColorStateListItem', 'lStar', 0x01010647)]:
        if ('styleable', styleable) in sym and ('styleable', f'{styleable}_android_{attr}') not in sym:
            old = [int(v, 16) for v in sym[('styleable', styleable)][1].strip('{} ').split(',') if v.strip()]
            new = sorted(old + [attr_id])
            for (typ, name), (kind, value) in list(sym.items()):
                if typ == 'styleable' and name.startswith(styleable + '_') and kind == 'int':
                    sym[(typ, name)] = (kind, str(new.index(old[int(value)])))
            sym[('styleable', f'{styleable}_android_{attr}')] = ('int', str(new.index(attr_id)))
            sym[('styleable', styleable)] = ('int[]', '{ ' + ', '.join('0x%08x' % v for v in new) + ' }')
    return sym


def r_class(package, fields, sym, final):
    mod = 'public static final ' if final else 'public static '
    types = {}
    for typ, name in sorted(fields):
        if (typ, name) in sym:
            types.setdefault(typ, []).append(name)
        elif typ in ID_ALIASES and ('id', name) in sym:
            types.setdefault(typ, []).append(name)
    out = ['/* Generated by build/prepare.py from the linked resources. */', f'package {package};', '',
           'public final class R {']
    for typ in sorted(types):
        out.append(f'  public static final class {typ} {{')
        for name in types[typ]:
            kind, value = sym.get((typ, name)) or sym[('id', name)]
            if kind == 'int[]':
                value = '{' + value.strip('{} ') + '}' if value.strip('{} ') else '{}'
            out.append(f'    {mod}{kind} {name} = {value};')
        out.append('  }')
    out.append('}')
    return '\n'.join(out) + '\n'


def r_classes(sources):
    text = ''.join(open(p, encoding='utf-8', errors='replace').read() for p in sources)
    stubs = os.path.join(ROOT, 'stubs', 'java')
    if os.path.isdir(stubs):
        text += ''.join(open(p, encoding='utf-8', errors='replace').read() for p in walk(stubs, ('.java', '.kt')))
    used = set(R_FIELD.findall(text)) | set(ID_IMPORTED.findall(text))
    # `import x.R.id as ViewIds` reads the same names from R.id
    used |= {('id', name) for _, name in ID_IMPORTED.findall(text)}
    packages = set(R_PACKAGE.findall(text)) | set(re.findall(r'\b([a-z]\w*(?:\.[a-z]\w*)+)\.R\.[a-z]+\.', text))
    sym = read_symbols()
    # styleable arrays bring their index fields along
    for typ, name in list(used):
        if typ == 'styleable':
            used |= {k for k in sym if k[0] == 'styleable' and k[1].startswith(name + '_')}
    lib_packages = {}
    for x in os.listdir(AAR):
        man = os.path.join(AAR, x, 'AndroidManifest.xml')
        if os.path.exists(os.path.join(AAR, x, 'R.txt')) and os.path.exists(man):
            pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
            lib_packages.setdefault(pkg, []).append(os.path.join(AAR, x, 'R.txt'))
    own = sorted(packages - set(lib_packages))
    key = digest(sorted(used), own, open(os.path.join(GEN, 'R.txt'), 'rb').read())
    rdir = os.path.join(GEN, 'r')
    if not stamp_ok('r', key):
        shutil.rmtree(rdir, ignore_errors=True)
        for pkg in own:
            d = os.path.join(rdir, *pkg.split('.'))
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, 'R.java'), 'w').write(r_class(pkg, used, sym, True))
        stamp('r', key)
    # the libraries' own R classes, read at run time by their compiled classes
    key = digest(sorted(lib_packages), open(os.path.join(GEN, 'R.txt'), 'rb').read(), 'lStar')
    classes = os.path.join(TARGET, 'classes')
    if not stamp_ok('libr', key) or not os.path.isdir(classes):
        ldir = os.path.join(GEN, 'libr')
        shutil.rmtree(ldir, ignore_errors=True)
        files = []
        for pkg, txts in sorted(lib_packages.items()):
            fields = set()
            for t in txts:
                for line in open(t):
                    parts = line.split(' ', 3)
                    if len(parts) == 4:
                        fields.add((parts[1], parts[2]))
            d = os.path.join(ldir, *pkg.split('.'))
            os.makedirs(d, exist_ok=True)
            files.append(os.path.join(d, 'R.java'))
            open(files[-1], 'w').write(r_class(pkg, fields, sym, False))
        os.makedirs(classes, exist_ok=True)
        r = subprocess.run(['javac', '-nowarn', '-J-Xmx2g', '-d', classes] + files, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit('javac of library R classes failed')
        stamp('libr', key)


def test_config():
    d = os.path.join(GEN, 'test-config', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    package = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        f'android_resource_apk={os.path.join(GEN, "resources.ap_")}\n'
        f'android_merged_manifest={MANIFEST}\n'
        f'android_custom_package={package}\n')


def main():
    os.makedirs(GEN, exist_ok=True)
    sources = link_sources()
    unpack_aars()
    library_classes()
    androidx_classes()
    libs = library_res()
    aapt(libs)
    r_classes(sources)
    test_config()


if __name__ == '__main__':
    main()
