#!/usr/bin/env python3
# Writes src/main/res/values/ids.xml and public.xml so that aapt gives every resource that exists
# the id the committed R.java holds. Run it after adding a resource: python3 .ci/public.py
import os, re
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(top, 'src/main/res')
r_ids, cur = {}, None
for line in open(os.path.join(top, 'src/main/java/com/galbenor/R.java'), encoding='utf-8'):
	m = re.search(r'class (\w+) \{', line)
	if m:
		cur = m.group(1)
		continue
	m = re.search(r'int (\w+) = (-?\d+);', line)
	if m and cur != 'styleable':
		r_ids.setdefault(cur, {})[m.group(1)] = int(m.group(2))
have = {'id': {n: n for n in r_ids['id']}}
for d in os.listdir(res):
	kind = d.split('-')[0]
	for f in os.listdir(os.path.join(res, d)):
		if kind != 'values':
			have.setdefault(kind, {})[f.split('.')[0]] = f.split('.')[0]
		elif f not in ('public.xml', 'ids.xml'):
			text = open(os.path.join(res, d, f), encoding='utf-8').read()
			for tag, name in re.findall(r'<(string|color|dimen|style|attr|string-array|integer-array|array|item type="id")[^>]*?name="([^"]+)"', text):
				t = {'string-array': 'array', 'integer-array': 'array', 'item type="id"': 'id'}.get(tag, tag)
				have.setdefault(t, {})[name.replace('.', '_')] = name
with open(os.path.join(res, 'values/ids.xml'), 'w', encoding='utf-8') as out:
	out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
	for name in sorted(r_ids['id']):
		out.write('\t<item type="id" name="%s"/>\n' % name)
	out.write('</resources>\n')
with open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8') as out:
	out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
	for t in sorted(r_ids):
		for name, v in sorted(r_ids[t].items(), key=lambda e: e[1]):
			if name in have.get(t, {}):
				out.write('\t<public type="%s" name="%s" id="0x%08x"/>\n' % (t, have[t][name], v))
	out.write('</resources>\n')
