# Light Java source reader for the resource generator: strips comments, masks literals, finds
# named classes, method bodies, field/local declarations and imports.
import os
import re
ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))

SRC = ROOT + '/src/main/java'


def strip_comments(t, mask_strings=False):
    out = []
    i, n = 0, len(t)
    while i < n:
        c = t[i]
        if c == '/' and i + 1 < n and t[i + 1] == '/':
            j = t.find('\n', i)
            j = n if j < 0 else j
            out.append(' ' * (j - i))
            i = j
        elif c == '/' and i + 1 < n and t[i + 1] == '*':
            j = t.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append(re.sub(r'[^\n]', ' ', t[i:j]))
            i = j
        elif c in '"\'':
            j = i + 1
            while j < n and t[j] != c:
                if t[j] == '\\':
                    j += 1
                elif t[j] == '\n':
                    break
                j += 1
            body = t[i + 1:j]
            if mask_strings:
                body = re.sub(r'[^\n]', ' ', body)
            out.append(c + body + (c if j < n else ''))
            i = j + 1
        else:
            out.append(c)
            i += 1
    return ''.join(out)


class JFile:
    def __init__(self, path):
        self.path = path
        self.rel = os.path.relpath(path, SRC)
        self.raw = open(path, encoding='utf-8', errors='replace').read()
        self.text = strip_comments(self.raw)            # comments blanked, strings kept
        self.masked = strip_comments(self.raw, True)    # strings blanked as well
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', self.text, re.M)
        self.package = m.group(1) if m else ''
        self.imports = {}
        for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+)\s*;', self.text, re.M):
            if not m.group(1):
                self.imports[m.group(2).split('.')[-1]] = m.group(2)
        self._braces()
        self._classes()

    def _braces(self):
        self.match = {}
        self.depth = {}
        st = []
        for i, c in enumerate(self.masked):
            if c == '{':
                self.depth[i] = len(st)
                st.append(i)
            elif c == '}' and st:
                o = st.pop()
                self.match[o] = i

    def _classes(self):
        self.classes = []  # (name, header, open, close)
        for m in re.finditer(r'\b(class|interface|enum)\s+([\w$]+)([^{;]*)\{', self.masked):
            o = m.end() - 1
            self.classes.append((m.group(2), m.group(3), o, self.match.get(o, len(self.masked))))

    def class_at(self, pos):
        best = None
        for c in self.classes:
            if c[2] < pos < c[3] and (best is None or c[2] > best[2]):
                best = c
        return best

    def outer_of(self, cls):
        best = None
        for c in self.classes:
            if c is not cls and c[2] < cls[2] and c[3] > cls[3] and (best is None or c[2] > best[2]):
                best = c
        return best

    def method_at(self, pos):
        cls = self.class_at(pos)
        if not cls:
            return (0, len(self.text))
        d = self.depth[cls[2]] + 1
        for o, cl in self.match.items():
            if self.depth[o] == d and cls[2] < o < pos < cl:
                return (o, cl)
        return (cls[2], cls[3])

    def own_spans(self, cls):
        """Spans of cls's body minus nested named classes."""
        spans = [(cls[2], cls[3])]
        for c in self.classes:
            if c is not cls and cls[2] < c[2] and c[3] < cls[3]:
                ns = []
                for a, b in spans:
                    if a < c[2] < b:
                        ns.append((a, c[2]))
                        ns.append((c[3], b))
                    else:
                        ns.append((a, b))
                spans = ns
        return spans

    def in_own(self, cls, pos):
        return any(a <= pos < b for a, b in self.own_spans(cls))

    def superclass(self, cls):
        m = re.search(r'\bextends\s+([\w.]+)', cls[1])
        return m.group(1) if m else None

    def decl_type(self, name, before=None, cls=None):
        """Declared type of a field or local called name (simple or dotted type, generics dropped)."""
        pat = re.compile(r'(?<![\w.])([A-Z][\w]*(?:\.[A-Z]\w*)*)(?:<[^;(){}=]*>)?(?:\[\])?\s+'
                         r'(?:\w+\s*(?:=[^;,]*)?,\s*)*' + re.escape(name) + r'\s*[;=,)]')
        cands = [m for m in pat.finditer(self.masked)
                 if m.group(1) not in ('return', 'new', 'R') and not self.masked[:m.start()].rstrip().endswith(('new', '.'))]
        if cls:
            inside = [m for m in cands if cls[2] < m.start() < cls[3]]
            if inside:
                cands = inside
        if before is not None:
            b = [m for m in cands if m.start() < before]
            if b:
                return b[-1].group(1)
        return cands[0].group(1) if cands else None

    def fqn(self, simple):
        if simple is None:
            return None
        head = simple.split('.')[0]
        if head in self.imports:
            return self.imports[head] + simple[len(head):]
        if '.' in simple and simple[0].islower():
            return simple
        return None


def load_all():
    out = []
    for d, _, fs in os.walk(SRC):
        for f in sorted(fs):
            if f.endswith('.java'):
                out.append(JFile(os.path.join(d, f)))
    out.sort(key=lambda j: j.rel)
    return out
