#!/usr/bin/python3
"""Writes the placeholder assets into src/main/assets (run from anywhere: /usr/bin/python3 tools/make_assets.py).

Needs Debian's python3-pil (apt-get install -y python3-pil) and the DejaVu fonts (fonts-dejavu-core).
Art is plain: one solid shape per sprite frame, a word where a control has none. Formats follow the
readers in src/main/java (SpacFile/ScaledSpacFile, PNGUtils, Font, TextHandler, TrackManager, TrackObject3D).
"""
import math, os, struct, zlib, sys
from PIL import Image, ImageDraw, ImageFont

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
OUT = os.path.join(ROOT, 'src', 'main', 'assets')
DEJAVU = '/usr/share/fonts/truetype/dejavu/'
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from assets_text import TEXT, LANGS  # noqa: E402

def put(name, data):
    with open(os.path.join(OUT, name), 'wb') as f:
        f.write(data)

def utf(s):
    b = s.encode('utf-8')  # all text is in the BMP and NUL-free: modified UTF-8 is plain UTF-8 here
    return struct.pack('>H', len(b)) + b

# ---------------------------------------------------------------- PNG
def chunk(t, d):
    return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)

def png_stored8(w, h, rows, pal):
    """8-bit indexed PNG whose first IDAT is a zlib header plus ONE stored deflate block (PNGUtils reads it raw)."""
    raw = b''.join(b'\0' + bytes(r) for r in rows)
    assert len(raw) <= 65535
    idat = b'\x78\x01\x01' + struct.pack('<HH', len(raw), len(raw) ^ 0xffff) + raw + struct.pack('>I', zlib.adler32(raw))
    plte = b''.join(struct.pack('>I', c)[1:] for c in pal)
    trns = bytes(0 if c == 0xff00ff else 255 for c in pal)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 3, 0, 0, 0))
            + chunk(b'PLTE', plte) + chunk(b'tRNS', trns) + chunk(b'IDAT', idat) + chunk(b'IEND', b''))

def save_img(name, im):
    im.save(os.path.join(OUT, name), optimize=True)

def rgb(c):
    return ((c >> 16) & 255, (c >> 8) & 255, c & 255)

def contrast(c):
    r, g, b = rgb(c)
    return (0, 0, 0) if r * 3 + g * 6 + b > 1400 else (255, 255, 255)

_fonts = {}
def tfont(size, bold=True):
    k = (size, bold)
    if k not in _fonts:
        _fonts[k] = ImageFont.truetype(DEJAVU + ('DejaVuSans-Bold.ttf' if bold else 'DejaVuSans.ttf'), size)
    return _fonts[k]

def draw_block(d, x, y, w, h, col, word=None, shape='rect'):
    """One solid shape and an optional word on it (outlined then, in the contrasting colour); plain blocks
    stay flat so that tiled bar parts join up."""
    edge = contrast(col)
    if shape == 'ellipse':
        d.ellipse([x, y, x + w - 1, y + h - 1], fill=rgb(col), outline=edge)
    else:
        d.rectangle([x, y, x + w - 1, y + h - 1], fill=rgb(col), outline=edge if word else None)
    if word and w > 6 and h > 6:
        size = max(7, min(h - 4, 16))
        f = tfont(size)
        while size > 7 and d.textlength(word, font=f) > w - 4:
            size -= 1
            f = tfont(size)
        tw = d.textlength(word, font=f)
        a, b = f.getmetrics()
        d.text((x + (w - tw) / 2, y + (h - a - b) / 2), word, font=f, fill=edge)

def blank(name, col=0x808080):
    save_img(name, Image.new('RGB', (1, 1), rgb(col)))

# ---------------------------------------------------------------- .uspac
def uspac(name, frames, seqs=()):
    """frames: list of section lists [(sectionIndex, dx, dy, hint)] plus bounds; sections: [(img,x,y,w,h)].
    Written with every field a signed short (flags 0xFFFF)."""
    secs, fr = frames
    nsec = len(secs); nfr = len(fr); nseq = len(seqs)
    heap = 7 * nfr + 2 * nseq + 5 * nsec + 4 * sum(len(f[1]) for f in fr) + 2 * sum(len(s) for s in seqs)
    b = struct.pack('>HHhhH', heap, 0xFFFF, nsec, nfr, nseq)
    for (img, x, y, w, h) in secs:
        b += struct.pack('>Bhhhh', img, x, y, w, h)
    for (bounds, parts) in fr:
        b += struct.pack('>hhhhhh', len(parts), *bounds, -1)
        for (si, dx, dy, hint) in parts:
            b += struct.pack('>hhhB', si, dx, dy, hint)
    for s in seqs:
        b += struct.pack('>H', len(s))
        for (fi, ms) in s:
            b += struct.pack('>hH', fi, ms)
    put(name, b)

class Atlas:
    """Packs one block per distinct frame picture into source image 0 of a sprite file."""
    def __init__(self):
        self.items, self.keys = [], {}
        self.x = self.y = self.rowh = 0
    def add(self, w, h, col, word=None, shape='rect'):
        k = (w, h, col, word, shape)
        if k not in self.keys:
            if self.x + w > 480:
                self.x, self.y, self.rowh = 0, self.y + self.rowh, 0
            self.keys[k] = len(self.items)
            self.items.append((self.x, self.y, w, h, col, word, shape))
            self.x += w; self.rowh = max(self.rowh, h)
        return self.keys[k]
    def image(self):
        W = max(i[0] + i[2] for i in self.items); H = max(i[1] + i[3] for i in self.items)
        im = Image.new('RGBA', (W, H), (0, 0, 0, 0))
        d = ImageDraw.Draw(im)
        for (x, y, w, h, col, word, shape) in self.items:
            draw_block(d, x, y, w, h, col, word, shape)
        return im
    def sections(self):
        return [(0, x, y, w, h) for (x, y, w, h, *_r) in self.items]

PALETTE = [0xC0392B, 0x2471A3, 0x229954, 0xD4AC0D, 0x8E44AD, 0xE67E22, 0x17A589, 0x7F8C8D, 0xE91E63,
           0x34495E, 0x5D6D7E, 0xA04000, 0x1ABC9C, 0x6C3483, 0x2E86C1, 0xB7950B, 0x922B21, 0x1E8449,
           0xF39C12, 0x2C3E50, 0x839192, 0xAF7AC5]

# ---------------------------------------------------------------- fonts
FONTS = [  # stem, size, bold, colour, outline
    ('fontsmallwhite', 12, False, 0xFFFFFF, 0x000000),
    ('fontbigwhite', 14, True, 0xFFFFFF, 0x000000),
    ('fontinterface', 14, True, 0xFFFFFF, 0x000000),
    ('fontinterface1', 12, True, 0x000000, 0xFFFFFF),
    ('fontspeed', 20, True, 0xFFFFFF, 0x000000),
    ('fontcomment', 14, True, 0xFF3020, 0x000000),
    ('fontbigmenu', 16, True, 0x1040FF, 0xFFFFFF),
    ('fontsmallblue', 12, False, 0x1040FF, 0xFFFFFF),
]
CHARSET = ''.join(chr(c) for c in range(0x21, 0x7F)) + ''.join(chr(c) for c in range(0xA1, 0x100) if c != 0xAD)

def make_fonts():
    for stem, size, bold, col, edge in FONTS:
        f = tfont(size, bold)
        asc, desc = f.getmetrics()
        cell = asc + desc + 2
        adv = [int(math.ceil(f.getlength(c))) + 2 for c in CHARSET]
        im = Image.new('RGBA', (sum(adv), cell), (0, 0, 0, 0))
        x = 0
        for c, a in zip(CHARSET, adv):  # each glyph drawn in its own cell, so none reaches into a neighbour
            g = Image.new('RGBA', (a, cell), (0, 0, 0, 0))
            ImageDraw.Draw(g).text((1, 1), c, font=f, fill=rgb(col) + (255,), stroke_width=1, stroke_fill=rgb(edge) + (255,))
            im.paste(g, (x, 0))
            x += a
        save_img(stem + '_enfritdees.png', im)
        space = int(math.ceil(f.getlength(' '))) + 1
        put(stem + '_enfritdees.font', struct.pack('>BBBBb', 0, cell, asc + 1, space, -1) + utf(CHARSET) + bytes(adv))

# ---------------------------------------------------------------- text
def make_text():
    sections = [[], [], []]
    for i, (sec, s) in enumerate(TEXT):
        sections[sec].append(s)
    assert [len(s) for s in sections] == [339, 106, 6], [len(s) for s in sections]
    b = struct.pack('>Bhhh', 3, *[len(s) for s in sections])
    for s in sections[0] + sections[1] + sections[2]:
        assert s and ('$' not in s or s.count('$') == len([1 for i in range(len(s) - 1) if s[i] == '$' and s[i + 1].isdigit()]))
        b += utf(s)
    put('text_en.utf8', b)
    # six languages; every entry points at the one English file (code "en"), the names say which language
    put('langs.utf8', struct.pack('>h', 2 * len(LANGS)) + b''.join(utf(n) + utf('en') for n in LANGS))

# ---------------------------------------------------------------- sounds
def midi(notes, tempo=500000):
    ev = b'\x00\xff\x51\x03' + struct.pack('>I', tempo)[1:] + b'\x00\xc0\x00'
    for (n, ticks) in notes:
        ev += b'\x00\x90' + bytes([n, 100]) + vlq(ticks) + b'\x80' + bytes([n, 0])
    ev += b'\x00\xff\x2f\x00'
    return b'MThd' + struct.pack('>IHHH', 6, 0, 1, 96) + b'MTrk' + struct.pack('>I', len(ev)) + ev

def vlq(v):
    out = [v & 0x7f]
    v >>= 7
    while v:
        out.insert(0, (v & 0x7f) | 0x80); v >>= 7
    return bytes(out)

def wav(samples):
    data = bytes(max(0, min(255, int(128 + s))) for s in samples)
    return (b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8)
            + b'data' + struct.pack('<I', len(data)) + data)

def make_sounds():
    put('menu.mid', midi([(60, 96), (64, 96), (67, 96), (72, 192)]))
    put('lose.mid', midi([(67, 96), (64, 96), (60, 192)]))
    put('win.mid', midi([(60, 48), (64, 48), (67, 48), (72, 192)]))
    put('beep_high.mid', midi([(84, 24)]))
    put('beep_low.mid', midi([(72, 24)]))
    put('tune1.mid', midi([(57, 48), (60, 48), (64, 48), (60, 48)]))
    put('podium.mid', midi([(67, 48), (67, 48), (72, 144)]))
    rnd = 12345
    def noise():
        nonlocal rnd
        rnd = (rnd * 1103515245 + 12345) & 0x7fffffff
        return (rnd >> 16) / 32768.0 * 2 - 1
    n = 1600
    put('boost.wav', wav([40 * math.sin(2 * math.pi * (200 + i / 4) * i / 8000) for i in range(n)]))
    put('brakes.wav', wav([30 * noise() * (1 - i / n) for i in range(n)]))
    put('crash.wav', wav([60 * noise() * (1 - i / (2 * n)) for i in range(2 * n)]))
    put('bump.wav', wav([60 * math.sin(2 * math.pi * 80 * i / 8000) * (1 - i / 800) for i in range(800)]))

# ---------------------------------------------------------------- sprite files
def F(w, h, col, word=None, anc='tl', shape='rect', bounds=None):
    return (w, h, col, word, anc, shape, bounds)

def sprite2(name, images, frames, seqs=(), stored=False):
    """frames: F(...) entries, or None for a bounds-only frame ((x,y,w,h) in place of F). Writes the
    .uspac and source image 0 (an RGBA atlas, or for ScaledSpacFile a stored 8-bit PNG)."""
    at = Atlas()
    out = []
    for f in frames:
        if len(f) == 4:  # bounds only, no section
            out.append((f, []))
            continue
        w, h, col, word, anc, shape, bounds = f
        si = at.add(w, h, col, word, shape)
        bx, by = {'tl': (0, 0), 'bc': (-(w // 2), -h), 'c': (-(w // 2), -(h // 2)), 'bl': (0, -h)}[anc] \
            if isinstance(anc, str) else anc
        out.append((bounds or (bx, by, w, h), [(si, bx, by, 1)]))
    uspac(name, (at.sections(), out), seqs)
    im = at.image()
    save_img(images[0], im) if not stored else put(images[0], to_stored8(im))
    for extra in images[1:]:
        blank(extra) if not stored else put(extra, png_stored8(1, 1, [[0]], [0xff00ff]))

def to_stored8(im):
    """RGBA atlas -> 8-bit indexed stored PNG; transparent pixels map to palette key 0xFF00FF."""
    px = im.load()
    pal, rows = [0xff00ff], []
    for y in range(im.size[1]):
        row = []
        for x in range(im.size[0]):
            r, g, b, a = px[x, y]
            c = 0xff00ff if a < 128 else (r << 16) | (g << 8) | b
            if c not in pal:
                pal.append(c)
            row.append(pal.index(c))
        rows.append(row)
    assert len(pal) <= 256
    return png_stored8(im.size[0], im.size[1], rows, pal)

def make_sprites():
    dark, sel, red, green = 0x26303C, 0xE67E22, 0xC0392B, 0x229954
    sprite2('loadingbar.uspac', ['loadingbar.png'], [
        F(336, 12, 0x27AE60, bounds=(0, 0, 8, 12)),   # 0 fill: drawn clipped; its bounds width is the step
        F(340, 14, 0x1C2833)])                        # 1 empty bar
    icons = 'QUICK SEASON OPTIONS GAMES AWARDS HELP EXIT RIDERS PLAY CONTROLS SOUND SPEED RESET ABOUT ' \
            'SETTINGS LEVEL OVERVIEW VIBRA TILT UPGRADES STATS ITEMS'.split()
    menu = [F(52, 30, green, 'OK', (-26, -30)), F(52, 30, red, 'NO', (-26, -30)), F(52, 30, 0xD35400, 'BACK', (-26, -30)),
            F(6, 26, dark), F(8, 26, dark), F(6, 26, dark), F(52, 30, 0x8E44AD, 'DEL', (-26, -30)),
            F(18, 22, red, '>'), F(18, 22, red, '<'), F(18, 22, 0xECF0F1, '>'), F(18, 22, 0xECF0F1, '<'),
            F(150, 40, red, 'ROAD RACING'), F(16, 16, 0x2E86C1, 'F'), F(16, 16, 0xF1C40F, 'T', 'tl', 'ellipse'),
            F(34, 30, dark), F(8, 30, dark), F(10, 30, dark),
            F(34, 30, sel), F(8, 30, sel), F(10, 30, sel),
            F(30, 30, 0x34495E), F(30, 30, 0x7F8C8D)]
    menu += [F(26, 26, PALETTE[i], w[:2], (4, 2), 'ellipse') for i, w in enumerate(icons)]
    menu += [F(10, 10, 0xFFFFFF, None, 'tl', 'ellipse'), F(10, 10, 0x566573, None, 'tl', 'ellipse'),
             F(110, 150, 0x2471A3, 'RIDER'),
             F(22, 18, 0xECF0F1, '^'), F(22, 18, 0xECF0F1, 'v'), F(22, 18, red, '^'), F(22, 18, red, 'v'),
             F(22, 26, 0xF4D03F, '<', (0, -13)), F(22, 26, 0xF4D03F, '>', (-22, -13)),
             F(34, 30, red), F(6, 26, red), F(8, 26, red), F(6, 26, red)]
    assert len(menu) == 57
    sprite2('menu.uspac', ['menuparts.png', 'motogplogo.png', 'menuicons.png'], menu)
    nations = 'AUS SPA USA FRA ITA GBR COL DEU CZE'.split()
    small = 'AUS SPA ITA USA FRA CZE DEU GBR COL'.split()
    fl = dict(zip(nations, [0x1F618D, 0xF1C40F, 0x2E4053, 0x2874A6, 0x1E8449, 0xA93226, 0xF39C12, 0x17202A, 0x5B2C6F]))
    rm = [F(80, 100, PALETTE[i], 'RIDER %d' % (i + 1)) for i in range(21)]
    rm += [F(30, 20, fl[n], n) for n in nations]
    rm += [F(30, 22, 0xF7F9F9, str(i + 1)) for i in range(21)]
    rm += [F(20, 14, fl[n], n[:2]) for n in small]
    rm += [F(64, 22, PALETTE[i], 'TEAM %d' % (i + 1)) for i in range(21)]
    sprite2('ridersmenu.uspac', ['ridersmenuflags.png', 'fontrider.png'] + ['riders%d.png' % i for i in range(7)]
            + ['logos.png', 'ridersmenuflagssmall.png'], rm)
    parts = 'SUSP ELEC EXH AERO TIRE WGT GEAR BRK TRAC ENG'.split()
    sprite2('garage.uspac', ['garage.png'], [F(20, 20, 0x7F8C8D), F(20, 20, 0x641E16, 'X'), F(20, 20, green, 'OK'),
                                            F(170, 90, 0x2471A3, 'BIKE')]
            + [F(22, 14, PALETTE[i + 4], p, (-11, -7)) for i, p in enumerate(parts)])
    st = [F(440, 20, sel), F(440, 20, 0x2C3E50), (0, 0, 40, 20), (40, 0, 210, 20), (250, 0, 50, 20), (300, 0, 60, 20),
          (360, 0, 80, 20)]
    st += [F(26, 16, fl[n], n, 'c') for n in 'AUS SPA ITA USA FRA GBR COL DEU CZE'.split()]
    st += [F(440, 24, 0x1B2631), F(440, 24, 0x922B21), F(440, 24, 0x1B4F72)]
    sprite2('standings.uspac', ['standings.png', 'ridersmenuflagssmall.png'], st)
    notes = ['R1', 'L1', 'R2', 'L2', 'R3', 'L3', 'R4', 'L4']
    he = [F(40, 40, 0xF1C40F, n) for n in notes]
    he += [F(22, 22, 0x424949, None, 'tl', 'ellipse'), F(22, 22, red, '1', 'tl', 'ellipse'),
           F(22, 22, 0xE67E22, '2', 'tl', 'ellipse'), F(22, 22, green, 'GO', 'tl', 'ellipse'),
           F(40, 40, 0xF4D03F, 'WON'), F(40, 40, 0x566573, '-'),
           F(44, 44, 0x2E86C1, '<'), F(44, 44, 0x2E86C1, '>'), F(64, 32, red, 'BRAKE'), F(64, 32, 0x1F618D, 'BOOST'),
           F(90, 26, red, 'ROAD RACING')]
    sprite2('HudElements.uspac', ['achievements.png', 'hudelements.png', 'motogplogo.png'], he)
    hud = [F(110, 40, 0x1C2833), F(100, 8, 0x3498DB), F(12, 12, 0xF4D03F, '>')]
    hud += [F(40, 14, PALETTE[i], 'MAKE %s' % 'ABCDEFGH'[i]) for i in range(8)]
    hud += [F(60, 30, 0x1C2833), F(60, 30, 0x566573), F(60, 30, red), F(60, 30, green),
            F(110, 18, 0x1C2833), F(110, 18, red),
            F(90, 20, 0x1C2833), F(90, 20, 0x566573), F(90, 20, red), F(480, 24, 0x17202A),
            F(90, 20, 0x1C2833), F(90, 20, 0x7D6608), F(90, 20, 0x566573), F(90, 20, red),
            F(40, 40, 0x5D6D7E, 'II'), F(60, 16, 0x1C2833, 'TIME'),
            F(60, 20, 0x1C2833), F(60, 20, 0x566573), F(60, 20, red),
            F(90, 20, 0x1C2833), F(90, 20, 0x566573), F(90, 20, red),
            F(100, 8, 0x566573), F(20, 20, green), F(20, 20, 0xF1C40F), F(20, 20, red),
            F(40, 14, 0x1C2833, 'km/h'), F(40, 14, 0x1C2833, 'mph'),
            F(80, 12, green), F(80, 12, 0xF1C40F), F(80, 12, red), F(90, 40, 0x1C2833),
            F(60, 20, 0x1C2833), F(60, 20, 0x566573), F(60, 20, red)]
    assert len(hud) == 46
    sprite2('hud.uspac', ['hud.png', 'hudtop.png'], hud)
    sprite2('press.uspac', ['press.png'], [F(100, 140, 0x5499C7, 'PRESS')])
    conf = [0xE74C3C, 0xF1C40F, 0x3498DB, 0x48C9B0, 0xE67E22]
    pod = [((0, 0, 240, 70), None), (120, 0, 2, 2), (40, 20, 2, 2), (200, 35, 2, 2),
           F(80, 16, 0x1C2833), F(80, 16, 0x1C2833), F(80, 16, 0x1C2833), F(240, 4, 0xFDFEFE), F(96, 32, red, 'PODIUM')]
    pod += [F(6, 6, conf[(i // 17) % 5]) for i in range(85)]
    at = Atlas()
    steps = [(at.add(80, 70, 0xD4AC0D, '1'), 80, 0), (at.add(80, 50, 0xA6ACAF, '2'), 0, 20),
             (at.add(80, 35, 0xA04000, '3'), 160, 35)]
    out = [((0, 0, 240, 70), [(s, x, y, 1) for (s, x, y) in steps])]
    for f in pod[1:]:
        if len(f) == 4:
            out.append((f, []))
        else:
            out.append(((0, 0, f[0], f[1]), [(at.add(f[0], f[1], f[2], f[3]), 0, 0, 1)]))
    seqs = [[(9 + 17 * s + k, 100) for k in range(17)] for s in range(5)]
    uspac('podium.uspac', (at.sections(), out), seqs)
    save_img('podium.png', at.image()); blank('confetti.png'); blank('motogp.png')
    at = Atlas()
    keys = [('4', 0x2E86C1), ('BOOST', 0x1F618D), ('6', 0x2E86C1), ('8', 0x2E86C1)]
    tut = [((0, 0, 50, 40), [(at.add(50, 40, c, k), 0, 0, 1)]) for k, c in keys]
    tut.append(((0, 0, 40, 40), [(at.add(40, 40, 0x566573), 0, 0, 1)]))
    tut += [((0, 0, 24, 24), [(at.add(24, 24, 0x2E86C1, k[:1]), 0, 0, 1)]) for k, c in keys]
    quads = [(0, 0, 0x2E86C1, 'LEFT'), (90, 0, 0x2E86C1, 'RIGHT'), (0, 45, red, 'BRAKE'), (90, 45, green, 'BOOST')]
    tut.append(((0, 0, 180, 90), [(at.add(90, 45, c, w), x, y, 1) for (x, y, c, w) in quads]))
    tut.append(((0, 0, 40, 40), [(at.add(40, 40, green), 0, 0, 1)]))
    uspac('tutorial.uspac', (at.sections(), tut))
    save_img('tutorial.png', at.image())
    eff = [F(10, 8, c, None, 'bc', 'ellipse') for c in (0x1E8449, 0x27AE60, 0x196F3D, 0x52BE80,
                                                       0xD4AC0D, 0xF4D03F, 0xB7950B, 0xF7DC6F)]
    sprite2('effects.uspac', ['effects.png'], eff, [[(4 + k, 80) for k in range(4)], [(k, 80) for k in range(4)]])
    # ScaledSpacFile sprites (stored 8-bit PNGs)
    flag = [F(4, 40, 0x7F8C8D, None, 'bc')] + [F(30, 20, 0xFDFEFE, 'FINISH', (-15, -40 + (k % 4))) for k in range(20)]
    sprite2('flagfinish.uspac', ['flagfinish.png'], flag, [[(1 + k, 100) for k in range(20)]], stored=True)
    sprite2('iplaylogo.uspac', ['iplaylogo.png'], [F(30, 24, PALETTE[k], w, 'bc') for k, w in enumerate('1234567')],
            [[(k, 100) for k in range(7)]], stored=True)
    sprite2('motogp1.uspac', ['motogp1.png'], [F(64, 32, red, 'SIGN', 'bc')], stored=True)
    sprite2('tribunefarad.uspac', ['tribunefarad.png'], [F(64, 32, 0x5D6D7E, 'STAND', 'bc')], stored=True)

def make_riders():
    """rider.uspac (player, 145 frames / 31 sequences) and opponent.uspac (8 frames / 13 sequences).
    Image 0 (riderNN/opponentNN) is a team-coloured body over a black wheel strip; bottom-centre anchor."""
    W, H, BODY = 40, 64, 52
    secs = [(0, 0, 0, W, BODY), (0, 8, BODY, 24, H - BODY)]
    def body(dx=0, hint=1):
        if hint in (2, 8):  # lying down after a crash
            return [(0, -BODY // 2 + dx, -W, hint)]
        return [(0, -W // 2 + dx, -H, hint)]
    fr = []
    for i in range(145):
        if 34 <= i <= 77:
            parts = [(1, -12, -(H - BODY), 1)]
        elif 10 <= i <= 15:
            parts = body(i - 9)
        elif 16 <= i <= 22 and i != 19:
            parts = body(-(i - 15))
        elif 82 <= i <= 93 or 110 <= i <= 122:
            parts = body(0, 2)
        elif 94 <= i <= 105 or 123 <= i <= 135:
            parts = body(0, 8)
        else:
            parts = body()
        fr.append(((-W // 2, -H, W, H), parts))
    one = lambda *f: [(k, 100) for k in f]
    seqs = [one(0), one(*range(7)), one(0)] + [one(16 + k) for k in range(5)] + [one(10 + k) for k in range(5)] \
        + [one(*range(106, 110)), one(7), one(8), one(9), one(*range(78, 82)), one(*range(26, 30)),
           one(23), one(24), one(25), one(30, 31, 19, 32, 33), one(*range(136, 145)), one(0, 10, 0, 16),
           one(10, 11), one(16, 17), one(*range(82, 94)), one(*range(110, 123)), one(*range(94, 106)),
           one(*range(123, 136))]
    assert len(seqs) == 31
    uspac('rider.uspac', (secs, fr), seqs)
    ofr = [((-W // 2, -H, W, H), [(0, -W // 2 + (-2 if i < 4 else 2), -H, 1), (1, -12, -(H - BODY), 1)]) for i in range(8)]
    oseq = [one(0), one(0, 4), one(0)] + [one(k % 4) for k in range(5)] + [one(4 + k % 4) for k in range(5)]
    uspac('opponent.uspac', (secs, ofr), oseq)
    def img(col, dark):
        pal = [0xff00ff, col, 0x000000, 0xFFFFFF]
        rows = []
        for y in range(H):
            if y < BODY:
                edge = y in (0, BODY - 1)
                rows.append([3 if (edge or x in (0, W - 1)) and not dark else (2 if edge or x in (0, W - 1) else 1)
                             for x in range(W)])
            else:
                rows.append([2 if 8 <= x < 32 else 0 for x in range(W)])
        return png_stored8(W, H, rows, pal)
    for t in range(10):
        put('rider%02d.png' % t, img(PALETTE[t], False))
        put('opponent%02d.png' % t, img(PALETTE[t], True))
    tiny = png_stored8(1, 1, [[1]], [0xff00ff, 0x000000])
    for n in ['bike%02d.png' % b for b in range(8)] + ['motowheel.png', 'motoshadow.png', 'opponentwheels.png']:
        put(n, tiny)

NAMES = ['01losail', '02jerez', '03estoril', '04lemans', '05catalunya', '06silverstone', '07assen', '08sachsenring',
         '09mugello', '10mazda', '11indianapolis', '12brno', '13misano', '14aragon', '15motegi', '16sepang',
         '17phillipisland', '18valencia']
HORIZON = [('bg01losailsky', 'bg01losailhorizon', None), ('bg02jerezsky', 'bg02jerezclosehorizon', 'bg02jerezfarhorizon'),
           ('bg03estorilsky', 'bg03estorilclosehorizon', 'bg03estorilfarhorizon'),
           ('bg03estorilsky', 'bg04lemansoverlay', 'bg04lemanshorizon'),
           ('bg03estorilsky', 'bg05catalunyaoverlay', 'bg05catalunyaorizont'),
           ('bg06silverstoneclouth', 'bg06silverstonehouses', 'bg06silverstonetrees'), ('bg02jerezsky', 'bg07assenhorizont', None),
           ('bg03estorilsky', 'bg08sachsenringoverlay', 'bg08sachsenringorizont'),
           ('bg10mazdaclouth', 'bg09mugellooverlay', 'bg09mugelloorizont'), ('bg10mazdaclouth', 'bg10mazdatrees', 'bg10mazdahouses'),
           ('bg10mazdaclouth', 'bg11indianapolisoverlay', 'bg11indianapolisorizont'),
           ('bg06silverstoneclouth', 'bg12brnooverlay', 'bg12brnoorizont'),
           ('bg03estorilsky', 'bg13misanooverlay', 'bg13misanoorizont'),
           ('bg06silverstoneclouth', 'bg14aragonhouses', 'bg14aragontrees'),
           ('bg10mazdaclouth', 'bg15motegioverlay', 'bg15motegiorizont'),
           ('bg03estorilsky', 'bg16sepangoverlay', 'bg16sepangorizont'),
           ('bg06silverstoneclouth', 'bg17phillipislandoverlay', 'bg17phillipislandorisont'),
           ('bg03estorilsky', 'bg18valenciatribune', 'bg18valenciaorizont')]
SKY = {'bg01losailsky': 0x7FB3D5, 'bg02jerezsky': 0x5DADE2, 'bg03estorilsky': 0x85C1E9, 'bg06silverstoneclouth': 0xAEB6BF,
       'bg10mazdaclouth': 0xA9CCE3}

def make_horizons():
    for t, (sky, far, near) in enumerate(HORIZON):
        hill, build = PALETTE[(t * 5) % 22], PALETTE[(t * 5 + 11) % 22]
        save_img(sky + '.png', Image.new('RGB', (32, 320), rgb(SKY[sky])))
        im = Image.new('RGBA', (128, 72 if near is None else 48), (0, 0, 0, 0))
        d = ImageDraw.Draw(im)
        d.polygon([(0, 47), (64, 4), (127, 47)], fill=rgb(hill))
        if near is None:
            d.rectangle([0, 48, 127, 71], fill=rgb(build))
            nsec = (1, 0, 48, 128, 24)
        else:
            n = Image.new('RGB', (64, 24), rgb(build))
            ImageDraw.Draw(n).rectangle([0, 0, 63, 3], fill=rgb(0x566573))
            save_img(near + '.png', n)
            nsec = (2, 0, 0, 64, 24)
        save_img(far + '.png', im)
        secs = [(0, 0, 0, 32, 320), (1, 0, 0, 128, 48), nsec]
        role = {'sky': 0, 'l1': 1, 'l2': 2}
        order = {0: ('l1', 'sky', 'l2'), 11: ('sky', 'l2', 'l1')}.get(t, ('sky', 'l1', 'l2'))
        fr = []
        for r in order:
            s = secs[role[r]]
            fr.append(((0, -s[4], s[3], s[4]), [(role[r], 0, -s[4], 1)]))
        uspac('bg' + NAMES[t] + '.uspac', (secs, fr))

# Each track: legs of (straight segments, turn degrees (+ right), radius in world units); the legs turn 360
# degrees in all. A start straight of 70 segments closes the lap (it is the last section, START_SECTION).
TRACKS = [
    [(60, 90, 60), (30, 90, 60), (60, 90, 60), (30, 90, 60)],
    [(40, 120, 50), (40, 120, 50), (40, 120, 50)],
    [(80, 180, 60), (80, 180, 60)],
    [(40, 90, 50), (20, -60, 60), (30, 150, 50), (50, 90, 60), (30, 90, 60)],
    [(50, 60, 80), (30, 60, 80), (30, 60, 80), (50, 60, 80), (30, 60, 80), (30, 60, 80)],
    [(30, 45, 70)] * 8,
    [(60, 100, 50), (20, -40, 60), (40, 120, 50), (40, 90, 60), (30, 90, 60)],
    [(30, 90, 50), (30, 90, 50), (20, -90, 50), (30, 90, 50), (40, 90, 50), (50, 90, 50)],
    [(70, 150, 60), (20, 30, 80), (70, 150, 60), (20, 30, 80)],
    [(40, 90, 40), (20, -90, 40), (20, 90, 40), (40, 90, 40), (60, 90, 50), (40, 90, 50)],
    [(90, 90, 70)] * 4,
    [(40, 135, 50), (30, -45, 60), (40, 135, 50), (30, 135, 50)],
    [(50, 72, 60)] * 5,
    [(60, 180, 50), (20, -90, 50), (20, 90, 50), (60, 180, 50)],
    [(40, 90, 45), (40, -90, 45), (40, 90, 45), (40, 90, 45), (80, 90, 60), (40, 90, 45)],
    [(100, 180, 70), (30, -60, 60), (30, 60, 60), (100, 180, 70)],
    [(50, -90, 60), (40, -90, 60), (50, -90, 60), (40, -90, 60)],
    [(30, 120, 45), (30, -60, 50), (30, 120, 45), (30, 60, 50), (40, 120, 45)],
]
DESERT, CONCRETE = {0, 13, 15}, {10, 17}  # desert tracks have sand run-off on both sides (side bits 0x40 and 0x80)
RAIN = {5: 40, 6: 30, 11: 20}

def sections_of(legs):
    secs = []  # (radius, length, degrees)
    for (s, deg, r) in legs:
        secs.append((0, s, 0))
        secs.append((r if deg > 0 else -r, max(1, round(r * math.radians(abs(deg)) / 2)), deg))
    secs.append((0, 70, 0))
    return secs

def make_tracks():
    be = lambda fmt, *v: struct.pack('>' + fmt, *v)
    for t, legs in enumerate(TRACKS):
        secs = sections_of(legs)
        n = len(secs)
        side = 0x30 if t in CONCRETE else 0xC0 if t in DESERT else 0x0C
        b = be('B', n) + bytes(range(n)) + be('B', 0) + be('B', n)
        for (r, ln, deg) in secs:
            b += be('BBhhh', 0, side | (3 if r else 0), r, 0, ln)
        b += be('h', n) + b''.join(be('BbBh', 46 + i % 5, 36 if i % 2 else -36, i, 0) for i in range(n))
        b += be('bb', 3, 1)
        cps = [n // 4, n // 2, 3 * n // 4]
        b += be('h', 4) + be('BBB', 0, 0, 0) + b''.join(be('BBB', 6, c, 0) for c in cps)
        b += be('B', 4) + be('4I', 0xFF2E86C1, 0xFF5DADE2, 0xFF85C1E9, 0xFFAED6F1)
        grass = (0xD4AC0D, 0xE9C46A) if t in DESERT else (0x1E8449, 0x27AE60) if t % 3 else (0x196F3D, 0x52BE80)
        cols = [0xFFC0392B, 0xFFFDFEFE, 0xFFC0392B, 0xFFFDFEFE]
        for pair in (grass, (0x808B96, 0x99A3A4), (0xD4AC0D, 0xE9C46A)):
            cols += [0xFF000000 | pair[k % 2] for k in range(4)]
        cols.append(0x80000000 | SKY[HORIZON[t][0]])
        b += be('17I', *cols)
        p = RAIN.get(t, 0)
        b += be('BB', 3, 0) + be('B', 0) + be('B', 0) + be('BBBB', p, 20, 60, 1 if p else 0)
        put('track%d.bin' % t, b)
        mm = minimap(secs)
        put(NAMES[t] + '.minimap', mm)
        w, h, x1, y1, x2, y2, n = struct.unpack('>7h', mm[:14])
        pts = [struct.unpack('>bbh', mm[15 + 4 * i:19 + 4 * i])[:2] for i in range(n)]
        im = Image.new('RGB', (100, 44), rgb(0x1C2833))
        d = ImageDraw.Draw(im)
        ox, oy = (100 - w) // 2, (44 - h) // 2
        d.line([(x + ox, y + oy) for x, y in pts + pts[:1]], fill=(255, 255, 255), width=2)
        d.line([(x1 + ox, y1 + oy), (x2 + ox, y2 + oy)], fill=rgb(0x3498DB), width=2)
        save_img('trackmaps%02d.png' % (t + 1), im)  # the track's own outline, as the minimap draws it

def minimap(secs):
    pts, per = [], []  # pts: (x, y, along-track length to the next point)
    x = y = a = 0.0
    for (r, ln, deg) in secs:
        k = 1 if r == 0 else max(1, int(math.ceil(abs(deg) / 30.0)))
        for i in range(k):
            pts.append([x, y, ln * 2.0 / k])
            if r == 0:
                x += math.cos(a) * ln * 2; y += math.sin(a) * ln * 2
            else:
                da = math.radians(deg) / k
                step = 2 * abs(r) * math.sin(abs(da) / 2)
                x += math.cos(a + da / 2) * step; y += math.sin(a + da / 2) * step
                a += da
        per.append(k)
    total = sum(p[2] for p in pts)
    run = 0.0
    for p in pts:  # spread the closing error along the lap
        p[0] -= x * run / total; p[1] -= y * run / total
        run += p[2]
    xs, ys = [p[0] for p in pts], [p[1] for p in pts]
    sc = min(94.0 / (max(xs) - min(xs) or 1), 38.0 / (max(ys) - min(ys) or 1))
    q = [(int(round((p[0] - min(xs)) * sc)) + 1, int(round((p[1] - min(ys)) * sc)) + 1, max(1, int(round(p[2])))) for p in pts]
    w, h = max(v[0] for v in q) + 2, max(v[1] for v in q) + 2
    x0, y0 = q[0][0], q[0][1]
    b = struct.pack('>hhhhhhhb', w, h, x0, y0 - 3, x0, y0 + 3, len(q), len(per))
    b += b''.join(struct.pack('>bbh', *v) for v in q) + bytes(per)
    return b

def rect2d(col, x1, y1, x2, y2):
    lo = col & 0xFFFF
    return struct.pack('>bhhhhhh', 2, col >> 16, lo - 65536 if lo > 32767 else lo, x1, y1, x2, y2)

def make_objects():
    objs = []
    boards = {46: 0xE74C3C, 47: 0xF4D03F, 48: 0x3498DB, 49: 0xFDFEFE, 50: 0x8E44AD}
    for typ in range(25, 124):
        info = struct.pack('>bbb', 0, 1, 0)
        if typ in boards:
            objs.append(b'\x02' + info + rect2d(boards[typ], -256, 0, 256, 384))
        elif typ == 96:
            objs.append(b'\x02' + info + rect2d(0xFDFEFE, -320, 0, 320, 16))
        elif typ == 97:
            objs.append(b'\x02' + struct.pack('>bbb', 0, 0, 0) + rect2d(0xFDFEFE, -3072, 0, 3072, 32))
        elif typ == 105:
            objs.append(b'\x04' + struct.pack('>bbb', 0, 0, 0) + rect2d(0x7F8C8D, -3840, 0, -3584, 1536)
                        + rect2d(0x7F8C8D, 3584, 0, 3840, 1536) + rect2d(0xC0392B, -3840, 1280, 3840, 1536))
        else:
            objs.append(b'\x01' + info)
    put('object3d.bin', struct.pack('>h', len(objs)) + b''.join(objs) + struct.pack('>h', 8))

def make_surface():
    """track00asphalt.png: 320 wide (= screen dimension, so the drawn road matches the projected one), one row per
    track frame; rows 0-1 darker with a centre dash, rows 2-3 lighter, white edge lines on all."""
    rows = []
    for y in range(4):
        rows.append([2 if x < 6 or x >= 314 or (y < 2 and 157 <= x < 163) else (0 if y < 2 else 1) for x in range(320)])
    put('track00asphalt.png', png_stored8(320, 4, rows, [0x4D5256, 0x5D6266, 0xF2F3F4]))

def make_images():
    def panel(name, w, h, col, word, bg=None):
        im = Image.new('RGB', (w, h), rgb(bg if bg is not None else col))
        draw_block(ImageDraw.Draw(im), 0, 0, w, h, col, word)
        save_img(name, im)
    panel('iplay.png', 200, 80, 0x2471A3, 'GAMES')
    panel('splash.png', 260, 110, 0xC0392B, 'ROAD RACING')
    save_img('background.png', Image.new('RGB', (480, 320), rgb(0x1B2631)))
    for t in range(18):
        panel('tracksponsors%02d.png' % (t + 1), 200, 30, 0x1C2833, 'SPONSORS')

def main():
    os.makedirs(OUT, exist_ok=True)
    make_fonts(); make_text(); make_sounds(); make_sprites(); make_riders(); make_horizons()
    make_tracks(); make_surface(); make_objects(); make_images()

if __name__ == '__main__':
    main()
