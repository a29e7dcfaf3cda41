<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Turns the help XML written by JGeneratorXML into an HTML page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="/documento">
    <html>
      <head><title><xsl:value-of select="titulo"/></title></head>
      <body>
        <h2><xsl:value-of select="titulo"/></h2>
        <xsl:apply-templates select="conteudo/paragrafo"/>
        <hr/><small><xsl:value-of select="rodape"/></small>
      </body>
    </html>
  </xsl:template>
  <xsl:template match="paragrafo"><p><xsl:apply-templates/></p></xsl:template>
  <xsl:template match="subtitulo"><h3><xsl:apply-templates/></h3></xsl:template>
  <xsl:template match="link"><a href="{endereco}"><xsl:value-of select="descricao"/></a></xsl:template>
  <xsl:template match="imagem"><img src="{.}"/></xsl:template>
</xsl:stylesheet>
