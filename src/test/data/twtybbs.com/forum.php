<html><body><div class="postmessage">"><p>Haikui satellite loop</p><!-- end --></div></body></html>
