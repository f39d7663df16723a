#!/usr/bin/env python3
"""Finds which files on held-out.txt compile now, and takes them off the list.

It puts every held-out file back into the build, compiles (mvn compile), holds out again each
file that the compilers report an error in, and repeats until the build passes. The files that
are left in were held out for nothing: they leave held-out.txt, whose groups stay as they are.

Usage: python3 tools/held_out.py [--start-empty]
  --start-empty   try every file of src/main/java, not only the held-out ones, and print the
                  files that fail instead of touching held-out.txt (how the list was first made)
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'held-out.txt')
ERROR = re.compile(r'(?:^e: |^\[ERROR\] )(?:file://)?' + re.escape(ROOT) + r'/target/src/([^:\[]+\.(?:kt|java))')


def read_list():
    with open(LIST) as f:
        return f.read().splitlines()


def compile_without(lines, out):
    """Compiles with `out` held out; returns the files (src/main/java/...) with errors."""
    with open(LIST, 'w') as f:
        f.write('\n'.join(lines + sorted(out)) + '\n')
    run = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
    failed = {'src/main/java/' + m.group(1) for m in map(ERROR.match, run.stdout.splitlines()) if m}
    if run.returncode and not failed:
        # kapt (Dagger) stops at the first source error before the compilers list them: again without it.
        run = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dkapt.phase=none'], cwd=ROOT, capture_output=True, text=True)
        failed = {'src/main/java/' + m.group(1) for m in map(ERROR.match, run.stdout.splitlines()) if m}
    failed = {f for f in failed if os.path.exists(os.path.join(ROOT, f))}
    if run.returncode and not failed:
        sys.exit('the build fails outside src/main/java:\n' + run.stdout[-5000:])
    return failed


def main():
    original = read_list()
    comments = [l for l in original if not l.strip() or l.startswith('#')]
    if '--start-empty' in sys.argv:
        trying = set()
        for base, _, names in os.walk(os.path.join(ROOT, 'src/main/java')):
            trying |= {os.path.relpath(os.path.join(base, n), ROOT) for n in names}
        fixed = [l for l in comments if l.startswith('#')]
    else:
        trying = {l.strip() for l in original if l.strip() and not l.startswith('#')}
        fixed = [l for l in original if not l.strip() or l.startswith('#')]
    out = set()
    try:
        while True:
            failed = compile_without(fixed, out)
            print(f'{len(failed)} files with errors', flush=True)
            if not failed:
                break
            out |= failed
    finally:
        with open(LIST, 'w') as f:
            f.write('\n'.join(original) + '\n')
    if '--start-empty' in sys.argv:
        print('\n'.join(sorted(out)))
        return
    now = trying - out
    with open(LIST, 'w') as f:
        f.write('\n'.join(l for l in original if l.strip() not in now) + '\n')
    print(f'{len(now)} held-out files compile now and left the list:')
    print('\n'.join(sorted(now)))


if __name__ == '__main__':
    main()
