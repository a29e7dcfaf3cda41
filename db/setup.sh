#!/bin/sh
# Cria de novo o papel e o banco evvedex no PostgreSQL local e carrega o esquema e os dados
# iniciais. Pode ser executado outra vez: o banco é apagado e recriado.
set -e
cd "$(dirname "$0")"
if psql -h localhost -U postgres -d postgres -c 'select 1' >/dev/null 2>&1; then
    ADMIN="psql -h localhost -U postgres"
else
    ADMIN="runuser -u postgres -- psql"
fi
$ADMIN -v ON_ERROR_STOP=1 -d postgres -q <<'SQL'
drop database if exists evvedex;
do $$ begin
    if not exists (select from pg_roles where rolname = 'evvedex') then
        create role evvedex login password 'evvedex';
    end if;
end $$;
create database evvedex owner evvedex encoding 'UTF8' template template0;
SQL
PGPASSWORD=evvedex psql -v ON_ERROR_STOP=1 -q -h localhost -U evvedex -d evvedex -f schema.sql -f seed.sql >/dev/null
echo "Banco evvedex pronto."
