# Finds, for every R.id that the Java sources use, the layout(s) it belongs to and the view type
# that the code needs there.
import os
import re
from collections import defaultdict

from javaparse import load_all, SRC

FILES = load_all()
BY_REL = {f.rel: f for f in FILES}
CLASS_INDEX = defaultdict(list)  # simple class name -> [(file, cls)]
for f in FILES:
    for c in f.classes:
        CLASS_INDEX[c[0]].append((f, c))

WIDGET_PKGS = ('android.widget.', 'android.webkit.', 'android.view.', 'android.app.')
FRAMEWORK_SIMPLE = {
    'View', 'ViewGroup', 'TextView', 'EditText', 'Button', 'ImageView', 'ImageButton', 'LinearLayout',
    'RelativeLayout', 'FrameLayout', 'ScrollView', 'HorizontalScrollView', 'ListView', 'GridView',
    'ExpandableListView', 'CheckBox', 'RadioButton', 'RadioGroup', 'ProgressBar', 'SeekBar', 'RatingBar',
    'Spinner', 'WebView', 'VideoView', 'TableLayout', 'TableRow', 'Switch', 'ToggleButton',
    'CheckedTextView', 'AutoCompleteTextView', 'ViewFlipper', 'ViewSwitcher', 'TextSwitcher',
    'ImageSwitcher', 'SurfaceView', 'TextureView', 'ViewStub', 'Chronometer', 'GridLayout',
    'CompoundButton', 'AbsListView', 'AdapterView', 'TabHost', 'TabWidget', 'NumberPicker',
    'DatePicker', 'TimePicker', 'AbsoluteLayout', 'Toolbar', 'SearchView', 'MultiAutoCompleteTextView',
}
ABSTRACT = {
    'ViewGroup': 'LinearLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
    'CompoundButton': 'CheckBox', 'Checkable': 'CheckBox', 'AbsSeekBar': 'SeekBar',
}

HELPER_TYPES = {
    'setText': 'TextView', 'setTextColor': 'TextView', 'setTtf': 'TextView', 'setTypeface': 'TextView',
    'setImageResource': 'ImageView', 'setImgUrl': 'ImageView', 'setImageBitmap': 'ImageView',
    'setImageDrawable': 'ImageView', 'setChecked': 'CheckBox', 'setOnCheckedChangeListener': 'CheckBox',
    'setEditText': 'EditText', 'setProgress': 'ProgressBar', 'setRating': 'RatingBar',
}

log = []          # review notes
weak = defaultdict(set)   # id -> set(files) used only by case/compare/etc.
uses = defaultdict(lambda: defaultdict(list))  # layout -> id -> [(type, where)]
unplaced = []     # (file, id, why)
host_refs = []    # (file, id): getActivity().findViewById
layout_root = {}  # layout -> root type from a cast of the inflate result
parent_need = defaultdict(set)  # id -> LayoutParams owner class the parent must be
nest = []         # (file, parent id, child id, child type): child looked up inside the parent view


def resolve_simple_type(f, simple):
    """Returns the class name to write in a layout for a Java type name seen in file f."""
    if simple is None:
        return None
    simple = re.sub(r'<.*', '', simple)
    head, _, rest = simple.partition('.')
    nested = lambda base: base + ('$' + rest.replace('.', '$') if rest else '')
    if head in f.imports:
        full = nested(f.imports[head])
    elif simple[0].islower():
        full = simple  # fully qualified in the code
    elif simple in FRAMEWORK_SIMPLE:
        full = simple
    elif head in CLASS_INDEX:
        cands = sorted(CLASS_INDEX[head], key=lambda gc: gc[0].package != f.package)
        g, c = cands[0]
        out = g.outer_of(c)
        base = g.package + '.' + (out[0] + '$' if out else '') + head
        full = nested(base)
    else:
        full = nested(f.package + '.' + head)
        log.append('type %s in %s: class not found, taken as %s' % (simple, f.rel, full))
    for p in WIDGET_PKGS:
        if full.startswith(p) and '.' not in full[len(p):]:
            full = full[len(p):]
    if full == 'Toolbar':
        full = 'Toolbar'  # android.widget.Toolbar only when imported as such
    return ABSTRACT.get(full, full)


# ---------- layouts of variables and classes ----------

INFL = r'\binflate\(\s*(?:[\w.()]+\s*,\s*)?R\.layout\.(\w+)'


def var_layouts(f, var, pos):
    """Layouts a variable (last segment of a receiver) was inflated from, nearest to pos."""
    pats = [re.compile(r'\b' + re.escape(var) + r'\s*=\s*(?:\([\w.]+\)\s*)?[^;]*?' + INFL),
            re.compile(r'\b' + re.escape(var) + r'\s*\.\s*setContentView\(\s*R\.layout\.(\w+)'),
            re.compile(r'\b' + re.escape(var) + r'\s*=\s*[^;]*?\bR\.layout\.(\w+)')]
    hits = []
    for p in pats:
        for m in p.finditer(f.text):
            hits.append((m.start(), m.group(1)))
        if hits:
            break
    if not hits:
        return []
    ms, me = f.method_at(pos)
    cls = f.class_at(pos)
    before_m = [h for h in hits if ms <= h[0] < pos]
    hs = max(f.masked.rfind(';', 0, ms), f.masked.rfind('}', 0, ms), f.masked.rfind('{', 0, ms)) + 1
    declared_here = re.search(r'\b[A-Z][\w.]*(?:<[^;()]*>)?\s+' + re.escape(var) + r'\s*[,)=;]', f.masked[hs:pos])
    if declared_here and not [h for h in hits if ms <= h[0] < me]:
        return []
    if before_m:
        return [before_m[-1][1]]
    in_m = [h for h in hits if ms <= h[0] < me]
    if in_m:
        return [in_m[0][1]]
    # assignments that declare a local in another method do not reach pos
    def local_elsewhere(h):
        if ms <= h[0] < me:
            return False
        return re.search(r'\b[A-Z][\w.]*(?:<[^;]*>)?\s+$', f.text[max(0, h[0] - 80):h[0]]) is not None
    hits = [h for h in hits if not local_elsewhere(h)]
    if not hits:
        return []
    if cls:
        in_c = [h for h in hits if cls[2] <= h[0] < cls[3]]
        if in_c:
            return sorted(set(h[1] for h in in_c))
    return sorted(set(h[1] for h in hits))


_CL = {}


def declared_in_method(f, var, pos):
    ms, me = f.method_at(pos)
    hs = max(f.masked.rfind(';', 0, ms), f.masked.rfind('}', 0, ms), f.masked.rfind('{', 0, ms)) + 1
    return re.search(r'\b[A-Z][\w.]*(?:<[^;()]*>)?\s+' + re.escape(var) + r'\s*[,)=;]', f.masked[hs:pos]) is not None


def class_layouts(f, cls, seen=None):
    k = (f.rel, cls[2])
    if k not in _CL:
        _CL[k] = _class_layouts(f, cls, seen)
    return _CL[k]


def _class_layouts(f, cls, seen=None):
    """Main layout(s) of a named class: content view, item layout, or what its creator inflates."""
    seen = seen or set()
    key = (f.rel, cls[0])
    if key in seen:
        return []
    seen.add(key)
    own = lambda m: f.in_own(cls, m.start())
    res = []
    for p in (r'\breturn\s+R\.layout\.(\w+)', r'(?<![.\w])setContentView\(\s*R\.layout\.(\w+)',
              r'\bsuper\(\s*R\.layout\.(\w+)', r'\binflate\(\s*[\w.()]+\s*,\s*R\.layout\.(\w+)\s*,\s*this\s*[,)]'):
        res += [m.group(1) for m in re.finditer(p, f.text) if own(m)]
    if res:
        return sorted(set(res))
    for m in re.finditer(r'(?<![.\w])setContentView\(\s*(\w+)\s*\)', f.text):
        if own(m):
            res += var_layouts(f, m.group(1), m.start())
    if res:
        return sorted(set(res))
    item = [m.group(1) for m in re.finditer(r'addItemType\(\s*\w+\s*,\s*R\.layout\.(\w+)', f.text) if own(m)]
    if item:
        return sorted(set(item))
    for m in re.finditer(r'(?:initContentView|onCreateView)\([^)]*\)\s*\{', f.masked):
        if own(m):
            o = m.end() - 1
            res += [k.group(1) for k in re.finditer(INFL, f.text[o:f.match.get(o, o)])]
    if res:
        return sorted(set(res))
    # a holder class: the layout of the view it is created with
    others = [g for g in FILES if g is not f] if len(CLASS_INDEX.get(cls[0], [])) == 1 else []
    for g in [f] + others:
        for m in re.finditer(r'\bnew\s+(?:\w+\.)*' + re.escape(cls[0]) + r'\s*\(\s*(\w+)', g.text):
            if m.group(1) == 'this':
                continue
            res += var_layouts(g, m.group(1), m.start())
        if res:
            break
    if res:
        return sorted(set(res))
    infl = [m.group(1) for m in re.finditer(INFL, f.text) if own(m)]
    if len(set(infl)) == 1:
        return infl[:1]
    bound = []
    for m in re.finditer(r'ButterKnife\.bind\(\s*this\s*,\s*(\w+)\s*\)', f.text):
        if own(m):
            bound += var_layouts(f, m.group(1), m.start())
    if bound:
        return sorted(set(bound))
    if infl:
        return sorted(set(infl))
    # superclass written in this repo
    sup = f.superclass(cls)
    if sup:
        g, c = find_class(sup, f.package)
        if c and c is not cls:
            r = class_layouts(g, c, seen)
            if r:
                return r
    out = f.outer_of(cls)
    if out:
        return class_layouts(f, out, seen)
    return []


def item_type_layouts(f, cls, pos):
    """For a multi-type quick adapter: the layout of the `case TYPE_x` that pos sits under."""
    mp = {}
    for m in re.finditer(r'addItemType\(\s*(\w+)\s*,\s*R\.layout\.(\w+)', f.text):
        mp.setdefault(m.group(1), []).append(m.group(2))
    if not mp:
        return None
    for k in list(mp):
        v = re.search(r'\b' + k + r'\s*=\s*(\d+)\s*;', f.text)
        if v:
            mp[v.group(1)] = mp[k]
    ms, me = f.method_at(pos)
    cases = [m for m in re.finditer(r'\bcase\s+(?:\w+\.)*(\w+)\s*:', f.masked[ms:pos])]
    if cases:
        name = cases[-1].group(1)
        if name in mp:
            return mp[name]
    return None


# ---------- type of an id at a position ----------

def stmt_bounds(f, pos):
    s = max(f.masked.rfind(';', 0, pos), f.masked.rfind('{', 0, pos), f.masked.rfind('}', 0, pos)) + 1
    e = f.masked.find(';', pos)
    return s, (e if e >= 0 else len(f.text))


def type_at(f, pos, idname, call, recv):
    s, e = stmt_bounds(f, pos)
    before = f.text[s:pos]
    # cast right before the call, e.g. (TextView) view.findViewById( / ((TextView) findViewById(
    tail = re.escape(call) + r'\(\s*$'
    m = re.search(r'\(\s*([A-Z][\w.]*(?:<[^()]*>)?)\s*\)\s*\(?\s*(?:[\w.]+(?:\(\))?\s*\.\s*)?' + tail, before)
    if m:
        return resolve_simple_type(f, m.group(1))
    # assignment to a declared variable or field
    m = re.search(r'(?:\b([A-Z][\w.]*)(?:<[^=]*>)?\s+)?(?:this\.)?(?:\w+\.)*(\w+)\s*=\s*(?:[\w.]+(?:\(\))?\s*\.\s*)?' + tail, before)
    if m:
        t = m.group(1) or f.decl_type(m.group(2), pos, f.class_at(pos))
        if t == 'View' and m.group(1) is None:
            t2 = f.decl_type(m.group(2), None, None)
            t = t2 or t
        if t:
            return resolve_simple_type(f, t)
    if call in HELPER_TYPES:
        return HELPER_TYPES[call]
    return 'View'


# ---------- binders ----------

def find_class(cls_path, pkg=None):
    parts = [p for p in cls_path.split('.') if p[:1].isupper()]
    lower = '.'.join(p for p in cls_path.split('.') if p[:1].islower())
    cands = CLASS_INDEX.get(parts[-1], [])
    pref = lower or pkg
    if pref:
        cands = sorted(cands, key=lambda gc: gc[0].package != pref)
    for g, c in cands:
        if len(parts) > 1:
            outer = g.outer_of(c)
            if not outer or outer[0] != parts[-2]:
                continue
        return g, c
    return None, None


def field_type(cls_path, field, seen=None, pkg=None):
    """Declared type of field in class given as simple or dotted name (Outer.Inner), with superclasses."""
    seen = seen or set()
    g, c = find_class(cls_path, pkg)
    if not c or (g.rel, c[0]) in seen:
        return g, c, None
    seen.add((g.rel, c[0]))
    t = g.decl_type(field, None, c)
    if t:
        return g, c, resolve_simple_type(g, t)
    sup = g.superclass(c)
    if sup:
        g2, c2 = find_class(sup, g.package)
        if c2 and c2 is not c:
            r = field_type(sup, field, seen, g.package)
            if r[2]:
                return r
    return g, c, None


def do_binder(f):
    m = re.search(r'ViewBinder<\s*T\s+extends\s+([\w.]+)\s*>', f.text)
    target = m.group(1)
    tparts = [p for p in target.split('.') if p[:1].isupper()]
    tpath = target if target[0].islower() else f.package + '.' + target
    g, c = find_class(tpath)
    if not c:
        unplaced.append((f.rel, '*', 'binder target %s not found' % target))
        return
    lays = class_layouts(g, c)
    if not lays:
        log.append('binder %s: no layout for %s' % (f.rel, target))
    ids = defaultdict(set)
    for m in re.finditer(r'R\.id\.(\w+)', f.text):
        idn = m.group(1)
        s, e = stmt_bounds(f, m.start())
        st = f.text[s:e]
        fm = re.search(r"field\s*\\?'(\w+)\\?'", st)
        if fm:
            ids[idn].add(('field', fm.group(1)))
        cm = re.search(r'target\.(\w+)\s*=\s*\(\s*([\w.]+)\s*\)\s*finder\.castView', st)
        if cm:
            ids[idn].add(('cast', cm.group(2), cm.group(1)))
        ids[idn]
    for idn, info in ids.items():
        typ = None
        for x in info:
            if x[0] == 'cast':
                typ = resolve_simple_type(f, x[1])
        if not typ:
            for x in info:
                if x[0] == 'field':
                    _, _, t = field_type(tpath, x[1])
                    if t:
                        typ = t
                    else:
                        log.append('binder %s: no type for field %s' % (f.rel, x[1]))
        typ = typ or 'View'
        for L in lays:
            uses[L][idn].append((typ, f.rel + ' (binder)'))


# ---------- main scan ----------

CALL_RE = re.compile(r'(?:(\b[\w.]+(?:\(\))?)\s*\.\s*)?\b(\w+)\(\s*R\.id\.(\w+)')


def scan(f):
    if f.rel.endswith('$$ViewBinder.java'):
        do_binder(f)
        return
    t = f.text
    for m in re.finditer(r'(?<![\w.])(?:com\.meldalin\.)?R\.id\.(\w+)', t):
        idn = m.group(1)
        pos = m.start()
        cls = f.class_at(pos)
        pre = t[max(0, pos - 200):pos]
        # annotations
        am = re.search(r'@(Bind|BindView)\(\s*$', pre)
        if am:
            after = t[m.end():m.end() + 200]
            dm = re.match(r'\s*\)\s*(?:(?:public|private|protected|static|final)\s+)*([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+)', after)
            typ = resolve_simple_type(f, dm.group(1)) if dm else 'View'
            for L in class_layouts(f, cls) or []:
                uses[L][idn].append((typ, f.rel + ' @Bind'))
            if not class_layouts(f, cls):
                unplaced.append((f.rel, idn, '@Bind without layout'))
            continue
        cm = re.search(r'(?:(\b[\w.]+(?:\(\))?)\s*\.\s*)?\b(\w+)\(\s*$', pre)
        if not cm or cm.group(2) in ('OnClick', 'replace', 'add', 'equals', 'valueOf') and cm.group(2) != 'findViewById':
            # case labels, comparisons, fragment containers, @OnClick lists
            if cm and cm.group(2) in ('replace', 'add'):
                weak[idn].add((f.rel, 'container', tuple(class_layouts(f, cls) if cls else [])))
            else:
                weak[idn].add((f.rel, 'ref', tuple(class_layouts(f, cls) if cls else [])))
            continue
        recv, call = cm.group(1), cm.group(2)
        if call == 'findViewById' and recv is None and pre.rstrip().endswith(').findViewById('):
            recv = '?()'
        typ = type_at(f, pos, idn, call, recv)
        lays = None
        why = ''
        if call == 'findViewById':
            if recv is None or recv == 'this':
                lays = class_layouts(f, cls) if cls else []
                why = 'own findViewById'
            elif recv in ('getActivity()', '?()', 'getWindow()', 'mActivity', 'activity'):
                seg = t[max(0, pos - 60):pos]
                if 'getActivity()' in seg or recv == 'getActivity()':
                    host_refs.append((f.rel, idn, typ))
                    continue
                lays = class_layouts(f, cls) if cls else []
                why = 'window/dialog findViewById'
            elif recv == 'getView()':
                lays = class_layouts(f, cls)
                why = 'getView()'
            else:
                var = recv.split('.')[-1].replace('()', '')
                lays = var_layouts(f, var, pos)
                why = 'var ' + var
                pm = None if lays or declared_in_method(f, var, pos) else re.search(r'\b' + re.escape(var) + r'\s*=\s*(?:\([\w.]+\)\s*)?[\w.()]*findViewById\(\s*R\.id\.(\w+)', t)
                if pm:
                    # a child of another view that the code looked up: it goes inside that view
                    nest.append((f.rel, pm.group(1), idn, typ))
                    continue
                if not lays and cls:
                    lays = class_layouts(f, cls)
                    why = 'class of unresolved var ' + var
        elif call == 'addViewOnclick':
            s = t.rfind('new CustomDialog', 0, pos)
            vm = list(re.finditer(r'\.view\(\s*(\w+)\s*\)', t[s:pos])) if s >= 0 else []
            if vm:
                lays = var_layouts(f, vm[-1].group(1), pos)
                why = 'dialog view ' + vm[-1].group(1)
            else:
                ms, _ = f.method_at(pos)
                inf = list(re.finditer(INFL, t[ms:pos]))
                lays = [inf[-1].group(1)] if inf else []
                why = 'dialog, last inflate'
        elif call in ('getView', 'setText', 'setVisible', 'setBackgroundRes', 'addOnClickListener', 'setImageResource',
                      'setChecked', 'setTextColor', 'setOnCheckedChangeListener', 'setTtf', 'setImgUrl', 'setEditText',
                      'setGone', 'setTag', 'setOnClickListener', 'setTextSize', 'setBackgroundColor', 'setImageBitmap'):
            lays = item_type_layouts(f, cls, pos) or class_layouts(f, cls)
            why = 'holder helper ' + call
        else:
            weak[idn].add((f.rel, 'call ' + call, tuple(class_layouts(f, cls) if cls else [])))
            continue
        if not lays:
            unplaced.append((f.rel, idn, why))
            continue
        for L in lays:
            uses[L][idn].append((typ, '%s:%d %s' % (f.rel, t.count('\n', 0, pos) + 1, why)))


def scan_misc(f):
    t = f.text
    # casts of inflate results -> root type
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.()]+\s*\.\s*)?inflate\(\s*(?:[\w.()]+\s*,\s*)?R\.layout\.(\w+)', t):
        layout_root[m.group(2)] = resolve_simple_type(f, m.group(1))
    # parent type that a view's LayoutParams cast needs
    for m in re.finditer(r'\(\s*(\w+)\.LayoutParams\s*\)\s*([\w.]+?)\s*\.\s*getLayoutParams\(\)', t):
        owner, var = m.group(1), m.group(2).split('.')[-1]
        parent_need[(f.rel, var)].add(owner)


def var_to_ids(f, var):
    """ids that a field/variable named var is bound to in this file or its binder."""
    ids = set()
    for m in re.finditer(r'\b' + re.escape(var) + r'\s*=\s*(?:\([\w.]+\)\s*)?[^;]*?findViewById\(\s*R\.id\.(\w+)', f.text):
        ids.add(m.group(1))
    for m in re.finditer(r'@(?:Bind|BindView)\(\s*R\.id\.(\w+)\s*\)\s*(?:\w+\s+)*[\w.<>]+\s+' + re.escape(var) + r'\b', f.text):
        ids.add(m.group(1))
    b = f.path[:-5] + '$$ViewBinder.java'
    for g in FILES:
        if g.path == b or (g.rel.endswith('$$ViewBinder.java') and g.path.startswith(f.path[:-5] + '$')):
            for m in re.finditer(r"R\.id\.(\w+)\s*,\s*\"field\s*\\?'" + re.escape(var) + r"\\?'", g.text):
                ids.add(m.group(1))
    return ids


def run():
    for f in FILES:
        scan(f)
        scan_misc(f)
    pn = defaultdict(set)
    for (rel, var), owners in parent_need.items():
        f = BY_REL[rel]
        ids = var_to_ids(f, var)
        if not ids:
            log.append('LayoutParams cast on %s in %s: id not found' % (var, rel))
        for i in ids:
            pn[i] |= owners
    return pn


if __name__ == '__main__':
    pn = run()
    print('layouts', len(uses))
    print('parent needs', dict(pn))
    for u in unplaced:
        print('UNPLACED', u)
    for h in host_refs:
        print('HOST', h)
    for l in sorted(set(log)):
        print('LOG', l)


def placed_ids():
    s = set()
    for L, d in uses.items():
        s |= set(d)
    return s
