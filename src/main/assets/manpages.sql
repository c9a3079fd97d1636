CREATE TABLE manpage (id INTEGER PRIMARY KEY, name TEXT, url TEXT, category TEXT, count INTEGER DEFAULT 0, favorites INTEGER DEFAULT 0);
INSERT INTO manpage (id, name, url, category) VALUES (1, 'ls', 'ls', 'LS(1)

NAME
    ls - list the contents of a directory

SYNOPSIS
    ls [OPTION]... [FILE]...

DESCRIPTION
    Prints the entries of each directory named, or of the current one.
    -a  also show entries whose names begin with a dot
    -l  one entry a line, with permissions, owner, size and date
    -h  with -l, sizes in K, M and G
    -t  newest first');
INSERT INTO manpage (id, name, url, category) VALUES (2, 'cp', 'cp', 'CP(1)

NAME
    cp - copy files and directories

SYNOPSIS
    cp [OPTION]... SOURCE... DEST

DESCRIPTION
    Copies SOURCE to DEST, or each SOURCE into the directory DEST.
    -r  copy directories and all they hold
    -i  ask before replacing a file
    -p  keep mode, owner and times');
INSERT INTO manpage (id, name, url, category) VALUES (3, 'mv', 'mv', 'MV(1)

NAME
    mv - move or rename files

SYNOPSIS
    mv [OPTION]... SOURCE... DEST

DESCRIPTION
    Renames SOURCE to DEST, or moves each SOURCE into the directory DEST.
    -i  ask before replacing a file
    -n  never replace a file');
INSERT INTO manpage (id, name, url, category) VALUES (4, 'grep', 'grep', 'GREP(1)

NAME
    grep - print the lines that match a pattern

SYNOPSIS
    grep [OPTION]... PATTERN [FILE]...

DESCRIPTION
    Reads each FILE, or standard input, and prints the lines holding PATTERN.
    -i  ignore case
    -n  print the line number of each match
    -r  read every file below each directory
    -v  print the lines that do not match');
INSERT INTO manpage (id, name, url, category) VALUES (5, 'find', 'find', 'FIND(1)

NAME
    find - search a directory tree for files

SYNOPSIS
    find [PATH]... [EXPRESSION]

DESCRIPTION
    Walks each PATH and prints every file for which EXPRESSION is true.
    -name PATTERN  the file name matches the shell PATTERN
    -type d|f      a directory or a plain file
    -mtime N       changed N days ago (-N: less, +N: more)');
INSERT INTO manpage (id, name, url, category) VALUES (6, 'chmod', 'chmod', 'CHMOD(1)

NAME
    chmod - change the permissions of files

SYNOPSIS
    chmod [OPTION]... MODE FILE...

DESCRIPTION
    Sets the permissions of each FILE to MODE, given as letters
    (u+x, go-w) or as an octal number (755, 644).
    -R  change the files below each directory too');
INSERT INTO manpage (id, name, url, category) VALUES (7, 'say', 'say', 'SAY(1)

NAME
    say - speak text aloud

SYNOPSIS
    say [-v VOICE] [-o FILE] [TEXT]...

DESCRIPTION
    Speaks TEXT, or the lines read from standard input, with the
    system''s speech voice.
    -v VOICE  speak with this voice
    -o FILE   write the sound to FILE instead of playing it');
