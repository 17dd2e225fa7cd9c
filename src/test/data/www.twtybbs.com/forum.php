<html><body><ul class="bus_newslist">
<li><a href="forum.php?mod=viewthread&amp;tid=101%3D&mobile=2"><img src="data/attachment/200x200/a.jpg" alt="颱風Haikui衛星雲圖"></a></li>
<li><a href="forum.php?mod=viewthread&aid=&tid=102"><img src="data/b.jpg" alt="skip aid"></a></li>
<li><a href="forum.php?mod=viewthread&tid=103"><img src="data/c.jpg" alt="會員專區"></a></li>
</ul><div class="footer"></div></body></html>
